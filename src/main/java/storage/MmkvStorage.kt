/*
 * Wraps one MMKV instance in typed get and put calls, each of which passes the key straight to
 * MMKV's matching decode or encode. Several names lead to the same write: setBoolean and put call
 * putBoolean, setInt calls putInt, and loadString calls getString. The get calls return the
 * caller's default when the key is absent. The String and bytes getters come in a non-null and a
 * nullable form.
 */
package storage

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store over one MMKV instance; every PrefsManager spelling hands out this store.
 */
class MmkvStorage(private val mmkv: MMKV) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    /**
     * Another name for putBoolean; both write the same key.
     */
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun setInt(key: String, value: Int) = putInt(key, value)

    fun getLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    /**
     * The elvis operator keeps the return non-null even if MMKV hands back null.
     */
    fun getString(key: String, defaultValue: String): String = mmkv.decodeString(key, defaultValue) ?: defaultValue

    /**
     * The non-null and nullable overloads share one JVM signature, so this one is renamed for Java
     * callers. In Kotlin, a non-null default picks the form above, and a null or String? default
     * picks this one.
     */
    @JvmName("getStringOrNull")
    fun getString(key: String, defaultValue: String?): String? = mmkv.decodeString(key, defaultValue)

    fun loadString(key: String, defaultValue: String): String = getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    /**
     * Same split as getString: the non-null default form never returns null.
     */
    fun getBytes(key: String, defaultValue: ByteArray): ByteArray = mmkv.decodeBytes(key, defaultValue) ?: defaultValue

    /**
     * Renamed for Java for the same clash of JVM signatures as getStringOrNull.
     */
    @JvmName("getBytesOrNull")
    fun getBytes(key: String, defaultValue: ByteArray?): ByteArray? = mmkv.decodeBytes(key, defaultValue)

    fun putBytes(key: String, value: ByteArray?) {
        mmkv.encode(key, value)
    }

    fun contains(key: String): Boolean = mmkv.containsKey(key)

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    /** Drops what is held in memory, so that values written by another process are read again. */
    fun refresh() {
        mmkv.clearMemoryCache()
    }
}
