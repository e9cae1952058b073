/*
 * Points to the same app.display.DisplayUtils as the device package alias, so both names are one
 * type.
 */
package display

typealias DisplayUtils = app.display.DisplayUtils
