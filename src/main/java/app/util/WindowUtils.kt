/*
 * Another name in this package for the status bar helpers of app.window.WindowUtils.
 */
package app.util

typealias WindowUtils = app.window.WindowUtils
