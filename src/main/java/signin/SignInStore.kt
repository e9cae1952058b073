/*
 * Keeps sign-in state in preferences, keyed by day starts taken from server time. Today's sign-in
 * is tracked two separate ways: a single last-sign day start (saveLastSignTime, hasSignedToday)
 * and a per-day boolean keyed by the prefix plus that day start (markSignedToday, isSignedToday).
 * The day count is stored on its own.
 */
package signin

import app.prefs.PrefsManager
import app.response.ServerTime
import app.util2.startOfDay
import app.text.Strings

internal object SignInStore {
    private val signedKeyPrefix = Strings.decode("", "")
    private val signCountKey = Strings.decode("", "") // 当前天数
    private val lastSignKey = Strings.decode("", "") // 最后一次签到的时间
    fun hasSignedToday(): Boolean {
        val lastDay = PrefsManager.get().getLong(lastSignKey, 0L)
        // A stored 0 means no sign-in time was ever saved, so the day comparison is skipped.
        if (lastDay == 0L)
            return false

        val lastDayStart = ServerTime.instance.elapsedMillis().startOfDay()
        // Equal only when the saved day start is today's, so a sign-in from yesterday gives false.
        return lastDay == lastDayStart
    }

    fun getSignCount() = PrefsManager.get().getInt(signCountKey, 0)
    fun isSignedToday(): Boolean {
        val now = ServerTime.instance.elapsedMillis().startOfDay()
        return PrefsManager.get().getBoolean(signedKeyPrefix + now, false)
    }

    fun setSignCount(count: Int) {
        PrefsManager.get().putInt(signCountKey, count)
    }

    fun saveLastSignTime() {
        PrefsManager.get().putLong(lastSignKey, ServerTime.instance.elapsedMillis().startOfDay())
    }


    fun markSignedToday() {
        val now = ServerTime.instance.elapsedMillis().startOfDay()
        PrefsManager.get().putBoolean(signedKeyPrefix + now, true)
    }
}
