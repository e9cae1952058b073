/*
 * Lets app code use app.window.WindowUtils by a short name.
 */
package app

typealias WindowUtils = app.window.WindowUtils
