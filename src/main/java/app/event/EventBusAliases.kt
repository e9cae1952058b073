/*
 * Package names for the bus and locator, plus App.di for the shared locator.
 */
package app.event

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator

object App {
    val di: app.eventbus.ServiceLocator get() = app.eventbus.ServiceLocator
}
