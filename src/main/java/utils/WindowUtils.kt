/*
 * Makes app.window.WindowUtils available in the utils package under its own name.
 */
package utils

typealias WindowUtils = app.window.WindowUtils
