/*
 * Exposes the event bus to reward code, and its service locator under two names.
 */
package app.reward

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
typealias EventBusProvider = app.eventbus.ServiceLocator
