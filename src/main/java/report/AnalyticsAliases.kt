/*
 * In package report, EventReporter is another name for app.analytics.EventReporter.
 */
package report

typealias EventReporter = app.analytics.EventReporter
