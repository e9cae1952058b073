/*
 * Lets package reward name app.analytics.EventReporter as EventReporter.
 */
package reward

typealias EventReporter = app.analytics.EventReporter
