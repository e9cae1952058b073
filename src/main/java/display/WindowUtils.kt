/*
 * Only a second name for app.window.WindowUtils; it adds no type or behavior.
 */
package display

typealias WindowUtils = app.window.WindowUtils
