/*
 * Package-local names for the app.eventbus bus and service locator.
 */
package app.di

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
