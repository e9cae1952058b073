/*
 * Makes globals.AppGlobals usable in package core as AppContext.
 */
package core

typealias AppContext = globals.AppGlobals
