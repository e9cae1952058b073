/*
 * Exposes globals.AppGlobals inside app.core under the name AppGlobals.
 */
package app.core

typealias AppGlobals = globals.AppGlobals
