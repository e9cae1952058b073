/*
 * Lets package ui.window name app.window.WindowUtils as WindowUtils.
 */
package ui.window

typealias WindowUtils = app.window.WindowUtils
