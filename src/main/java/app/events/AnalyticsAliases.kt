/*
 * Lets this package name the analytics reporter without its full path.
 */
package app.events

typealias EventReporter = app.analytics.EventReporter
