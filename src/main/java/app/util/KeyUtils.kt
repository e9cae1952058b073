/*
 * Gives app.text.Concat the name KeyUtils within this package.
 */
package app.util

typealias KeyUtils = app.text.Concat
