/*
 * Lets package locator name the event bus and its service locator directly.
 */
package locator

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
