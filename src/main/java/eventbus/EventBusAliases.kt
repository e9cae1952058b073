/*
 * Only two types lie behind these six names: three aliases each for app.eventbus.EventBus and
 * app.eventbus.ServiceLocator.
 */
package eventbus

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
typealias ServiceLocator2 = app.eventbus.ServiceLocator
typealias EventBusProvider = app.eventbus.ServiceLocator
typealias EventBusCore = app.eventbus.EventBus
typealias EventBusViewModel = app.eventbus.EventBus
