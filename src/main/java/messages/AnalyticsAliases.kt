/*
 * In package messages, EventReporter is another name for app.analytics.EventReporter.
 */
package messages

typealias EventReporter = app.analytics.EventReporter
