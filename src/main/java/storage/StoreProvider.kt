/*
 * Lets package storage name prefs.PrefsManager as StoreProvider.
 */
package storage

typealias StoreProvider = prefs.PrefsManager
