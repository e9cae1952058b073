/*
 * EventReporter and ErrorReporter here both name the one analytics EventReporter.
 */
package app.report

typealias EventReporter = app.analytics.EventReporter
typealias ErrorReporter = app.analytics.EventReporter
