/*
 * Another name for app.display.DisplayUtils; no new type is made.
 */
package device

typealias DisplayUtils = app.display.DisplayUtils
