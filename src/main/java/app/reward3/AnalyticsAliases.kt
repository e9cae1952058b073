/*
 * Lets reward3 code call the analytics EventReporter by the name EventLogger.
 */
package app.reward3

typealias EventLogger = app.analytics.EventReporter
