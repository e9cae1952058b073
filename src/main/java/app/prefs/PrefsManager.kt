/*
 * Gives the prefs manager two names here: PrefsManager and Prefs.
 */
package app.prefs

typealias PrefsManager = prefs.PrefsManager
typealias Prefs = prefs.PrefsManager
