/*
 * Makes app.window.WindowUtils available as WindowUtils in this package, with no behaviour of its
 * own.
 */
package WindowUtils

typealias WindowUtils = app.window.WindowUtils
