/*
 * Lets popup code name the event bus's service locator as ServiceLocator.
 */
package app.popup

typealias ServiceLocator = app.eventbus.ServiceLocator
