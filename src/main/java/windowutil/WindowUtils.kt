/*
 * Makes app.window.WindowUtils available in the windowutil package under its own name.
 */
package windowutil

typealias WindowUtils = app.window.WindowUtils
