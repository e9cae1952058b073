/*
 * Lets reward code use the analytics EventReporter without its package.
 */
package app.reward

typealias EventReporter = app.analytics.EventReporter
