/*
 * Makes app.eventbus.EventBus available under the same simple name in ServiceLocator2.
 */
package ServiceLocator2

typealias EventBus = app.eventbus.EventBus
