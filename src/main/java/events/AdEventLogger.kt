/*
 * Lets package events call the app's globals class AdEventLogger; both names are one type.
 */
package events

typealias AdEventLogger = globals.AppGlobals
