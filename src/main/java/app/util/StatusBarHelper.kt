/*
 * Names app.window.WindowUtils, the status bar and window settings, StatusBarHelper here.
 */
package app.util

typealias StatusBarHelper = app.window.WindowUtils
