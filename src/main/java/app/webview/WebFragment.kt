/*
 * WebFragment and WebPageFragment name the same type, so either can be used.
 */
package app.webview

typealias WebFragment = WebPageFragment
