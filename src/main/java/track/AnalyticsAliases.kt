/*
 * Lets package track name app.analytics.EventReporter as Tracker.
 */
package track

typealias Tracker = app.analytics.EventReporter
