/*
 * Lets callers in this package reach app.display.DisplayUtils by name.
 */
package app.util

typealias DisplayUtils = app.display.DisplayUtils
