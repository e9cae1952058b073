/*
 * Lets package store name prefs.PrefsManager as LocalStore.
 */
package store

typealias LocalStore = prefs.PrefsManager
