/*
 * Three names, EventReporter, EventTracker and PointTracker, all for app.analytics.EventReporter.
 */
package tracking

typealias EventReporter = app.analytics.EventReporter
typealias EventTracker = app.analytics.EventReporter
typealias PointTracker = app.analytics.EventReporter
