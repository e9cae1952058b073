/*
 * Tracker in this package is the app's analytics event reporter type.
 */
package app.game

typealias Tracker = app.analytics.EventReporter
