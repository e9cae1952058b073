/*
 * Lets package screen name app.window.WindowUtils as WindowUtils.
 */
package screen

typealias WindowUtils = app.window.WindowUtils
