/*
 * Lets package ui name app.util2.ViewUtils as ViewUtils.
 */
package ui

typealias ViewUtils = app.util2.ViewUtils
