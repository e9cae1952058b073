/*
 * Lets app.view callers use app.util2.ViewUtils under its usual name.
 */
package app.view

typealias ViewUtils = app.util2.ViewUtils
