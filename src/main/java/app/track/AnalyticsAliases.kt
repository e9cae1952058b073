/*
 * Lets code in this package name the event reporter type EventTracker.
 */
package app.track

typealias EventTracker = app.analytics.EventReporter
