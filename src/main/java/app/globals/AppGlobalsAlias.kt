/*
 * Lets this package name the global AppGlobals type directly.
 */
package app.globals

typealias AppGlobals = globals.AppGlobals
