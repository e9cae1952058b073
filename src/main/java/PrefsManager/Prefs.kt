/*
 * Gives prefs.PrefsManager two interchangeable names here, Prefs and Preferences.
 */
package PrefsManager

typealias Prefs = prefs.PrefsManager
typealias Preferences = prefs.PrefsManager
