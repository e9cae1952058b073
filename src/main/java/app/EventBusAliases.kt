/*
 * Names the event bus and its service locator for app-level code.
 */
package app

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator2 = app.eventbus.ServiceLocator
