/*
 * EventBus names app.eventbus.EventBus; ServiceLocator and ServiceLocator2 both name
 * app.eventbus.ServiceLocator.
 */
package service

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
typealias ServiceLocator2 = app.eventbus.ServiceLocator
