/*
 * Analytics is another name for this package's EventReporter.
 */
package app.analytics

typealias Analytics = app.analytics.EventReporter
