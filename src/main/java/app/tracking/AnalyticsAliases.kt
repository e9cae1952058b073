/*
 * Tracker and EventTracker are both names in this package for the same event reporter type.
 */
package app.tracking

typealias Tracker = app.analytics.EventReporter
typealias EventTracker = app.analytics.EventReporter
