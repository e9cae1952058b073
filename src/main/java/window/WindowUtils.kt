/*
 * Makes app.window.WindowUtils available in the window package under its own name.
 */
package window

typealias WindowUtils = app.window.WindowUtils
