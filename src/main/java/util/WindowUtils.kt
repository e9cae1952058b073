/*
 * Makes app.window.WindowUtils available in the util package under its own name.
 */
package util

typealias WindowUtils = app.window.WindowUtils
