/*
 * Lets package uiutil name app.util2.ViewUtils as ViewUtils.
 */
package uiutil

typealias ViewUtils = app.util2.ViewUtils
