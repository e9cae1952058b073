/*
 * Lets code in this package use app.display.DisplayUtils by its simple name.
 */
package app.systeminfo

typealias DisplayUtils = app.display.DisplayUtils
