/*
 * Lets AdFallOutCallback be used under the name AdListener; both names denote one type.
 */
package app.ads

typealias AdListener = AdFallOutCallback
