/*
 * Makes app.util2.ViewUtils available in the utils package as ViewHelpers.
 */
package utils

typealias ViewHelpers = app.util2.ViewUtils
