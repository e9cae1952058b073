/*
 * Gives app.util2.ViewUtils two names in the util package: ViewUtils and ViewHelper.
 */
package util

typealias ViewUtils = app.util2.ViewUtils

typealias ViewHelper = app.util2.ViewUtils
