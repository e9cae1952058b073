/*
 * Lets package uikit name app.util2.ViewUtils as ViewUtils.
 */
package uikit

typealias ViewUtils = app.util2.ViewUtils
