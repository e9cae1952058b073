/*
 * In package events, EventReporter is another name for app.analytics.EventReporter.
 */
package events

typealias EventReporter = app.analytics.EventReporter
