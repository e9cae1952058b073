/*
 * Gives this package three names for two types: Analytics and StatsTracker both refer to the same
 * event reporter.
 */
package app.stats

typealias Analytics = app.analytics.EventReporter
typealias StatsTracker = app.analytics.EventReporter
typealias EventLogger = logging.AdLogger
