package prefs

import storage.KeyValueStore
import storage.MmkvStorage

/**
 * The app's preferences: each accessor that callers use hands out the one store that [KeyValueStore] holds.
 */
object PrefsManager {

    @JvmStatic
    fun get(): MmkvStorage = KeyValueStore.getStorage()

    @JvmStatic
    fun getInstance(): MmkvStorage = get()

    @get:JvmName("instanceStore")
    val instance: MmkvStorage get() = get()

    @JvmStatic
    fun instance(): MmkvStorage = get()

    @get:JvmName("prefsStore")
    val prefs: MmkvStorage get() = get()

    @JvmStatic
    fun prefs(): MmkvStorage = get()

    @JvmStatic
    fun getPrefs(): MmkvStorage = get()

    @JvmStatic
    fun getStore(): MmkvStorage = get()

    @JvmStatic
    fun cache(): MmkvStorage = get()

    val Compat: MmkvStorage get() = get()
}
