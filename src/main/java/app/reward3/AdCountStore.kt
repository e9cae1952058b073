/*
 * Keeps a per-day ad view count in PrefsManager, stored under PREFIX plus the key dateKey builds
 * from SyncTime's elapsed milliseconds. Each method rebuilds that key on every call and reads with
 * a default of 0.
 */
package app.reward3

import app.prefs.PrefsManager
import app.response.SyncTime
import app.util2.dateKey
import ZenmeTix.StringUtils

object AdCountStore {

    @JvmStatic
    val instance: AdCountStore get() = this

    @JvmField
    val PREFIX = StringUtils.process("", "")

    fun getAdCount(): Int {
        return PrefsManager.instance.getInt(
            PREFIX + dateKey(SyncTime.instance.elapsedMillis()),
            0
        )
    }

    fun setAdCount(adViewCount: Int) {
        PrefsManager.instance.putInt(
            PREFIX + dateKey(SyncTime.instance.elapsedMillis()),
            adViewCount
        )
    }

    fun incrementAdCount() {
        PrefsManager.instance.putInt(
            PREFIX + dateKey(SyncTime.instance.elapsedMillis()),
            getAdCount() + 1
        )
    }

    /**
     * The result is clamped at zero. For example, a count of 3 minus a cost of 5 stores 0.
     */
    fun consumeAdCount(consumeAdSize: Int) {
        PrefsManager.instance.putInt(
            PREFIX + dateKey(SyncTime.instance.elapsedMillis()),
            Math.max(getAdCount() - consumeAdSize, 0)
        )
    }
}
