/*
 * Lets package util name app.window.WindowUtils as ActivityUtils.
 */
package util

typealias ActivityUtils = app.window.WindowUtils
