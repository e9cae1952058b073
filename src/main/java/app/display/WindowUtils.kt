/*
 * Names the app.window utilities within this package.
 */
package app.display

typealias WindowUtils = app.window.WindowUtils
