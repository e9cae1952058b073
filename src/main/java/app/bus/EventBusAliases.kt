/*
 * Names app.eventbus's bus and service locator for app.bus. AppEventBus is a second name for the
 * bus.
 */
package app.bus

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
typealias AppEventBus = app.eventbus.EventBus
