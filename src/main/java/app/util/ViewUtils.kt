/*
 * Makes app.util2.ViewUtils, the view helpers object, available as app.util.ViewUtils.
 */
package app.util

typealias ViewUtils = app.util2.ViewUtils
