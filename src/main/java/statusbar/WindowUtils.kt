/*
 * WindowUtils and StatusBarHelper both name app.window.WindowUtils.
 */
package statusbar

typealias WindowUtils = app.window.WindowUtils
typealias StatusBarHelper = app.window.WindowUtils
