/*
 * Lets this package name the analytics reporter without its full path.
 */
package app.messages

typealias EventReporter = app.analytics.EventReporter
