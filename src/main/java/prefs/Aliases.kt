/*
 * AppPrefs and Store are both PrefsManager, the same single object.
 */
package prefs

typealias AppPrefs = PrefsManager
typealias Store = PrefsManager
