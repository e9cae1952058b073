/*
 * Makes app.window.WindowUtils reachable from the app.utils package too.
 */
package app.utils

typealias WindowUtils = app.window.WindowUtils
