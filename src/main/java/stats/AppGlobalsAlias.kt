/*
 * Lets package stats name globals.AppGlobals as AppGlobals.
 */
package stats

typealias AppGlobals = globals.AppGlobals
