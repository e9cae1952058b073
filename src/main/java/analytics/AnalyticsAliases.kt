/*
 * Gives app.analytics.EventReporter three names in the analytics package.
 */
package analytics

typealias Analytics = app.analytics.EventReporter
typealias EventReporter = app.analytics.EventReporter

typealias AnalyticsReporter = app.analytics.EventReporter
