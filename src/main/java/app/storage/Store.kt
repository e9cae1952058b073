package app.storage

/**
 * Store and PrefsManager are two names in this package for the same type, prefs.PrefsManager.
 */
typealias Store = prefs.PrefsManager
typealias PrefsManager = prefs.PrefsManager
