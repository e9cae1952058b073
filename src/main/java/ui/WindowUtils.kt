/*
 * Lets package ui name app.window.WindowUtils as WindowUtils.
 */
package ui

typealias WindowUtils = app.window.WindowUtils
