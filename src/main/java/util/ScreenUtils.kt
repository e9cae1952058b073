/*
 * Makes app.window.WindowUtils available in the util package under the name ScreenUtils.
 */
package util

typealias ScreenUtils = app.window.WindowUtils
