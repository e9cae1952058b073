/*
 * Makes app.window.WindowUtils usable under the short name WindowUtils inside app.coinreward.
 */
package app.coinreward

typealias WindowUtils = app.window.WindowUtils
