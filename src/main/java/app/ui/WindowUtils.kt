/*
 * Lets code in this package use app.window.WindowUtils by its simple name.
 */
package app.ui

typealias WindowUtils = app.window.WindowUtils
