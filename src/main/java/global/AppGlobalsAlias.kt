/*
 * Lets package global name AppGlobals while the class itself is in package globals.
 */
package global

typealias AppGlobals = globals.AppGlobals
