/*
 * Makes app.util2.ViewUtils usable in package common as ViewHelpers.
 */
package common

typealias ViewHelpers = app.util2.ViewUtils
