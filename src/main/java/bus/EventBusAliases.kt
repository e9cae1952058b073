/*
 * Lets code in this package use two app.eventbus types under shorter names.
 */
package bus

typealias EventBus = app.eventbus.EventBus
typealias ServiceLocator = app.eventbus.ServiceLocator
