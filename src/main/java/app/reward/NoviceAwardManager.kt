/*
 * Keeps a one-time novice award plan in preferences: a day mode of 3, 7 or 14, the start of the
 * day it began, and a claimed flag. setAwardDayMode must run before getAwardDayMode, which throws
 * otherwise. The mode is cached in memory after it is first read, and the award page reads the
 * mode and the current plan day through getTaskType and getChannel.
 */
package app.reward

import android.content.Context
import app.dao.NoviceAwardPrefillSource
import app.util2.AppSettings
import app.util2.startOfDay
import prefs.PrefsManager
import strings.Strings
import java.util.concurrent.TimeUnit

/**
 * 新手奖励管理
 */
object NoviceAwardManager {

    fun getAwardDayMode(): Int {
        // Once a mode exists, a cached value means preferences are read only once per process.
        cachedMode?.let { return it }
        if (!hasAwardDayMode()) {
            throw RuntimeException(Strings.decrypt("", ""))
        }
        return PrefsManager.instance().getInt(awardDayModeKey, 3).also { cachedMode = it }
    }

    fun hasAwardDayMode() = PrefsManager.instance().contains(awardDayModeKey)

    fun getDaysSinceStart(): Int {
        val today = startOfDay(System.currentTimeMillis())
        val startDay = PrefsManager.instance().getLong(startTimeKey, today)
        // Counts whole days since the stored start, plus one, so the first day is 1. For example,
        // a start two days before today gives 3, and with no stored start the result is 1.
        return ((today - startDay) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
    }

    fun validDayModes(): List<Int> = awardDayModes

    /* The plan (its day mode) and the plan's current day under the names that the award page asks for them. */
    fun getTaskType(): Int = getAwardDayMode()

    fun getChannel(): Int = getDaysSinceStart()

    /** The last day's task near its target is not counted on: the award ends there. */
    fun onTaskLimitReached() = markAwardClaimed()

    fun setAwardDayMode(dayMode: Int) {
        if (dayMode !in validDayModes()) {
            throw RuntimeException(Strings.decrypt("", ""))
        }

        // A stored mode is never replaced: later calls only reload the cache, so the plan and its
        // start day stay fixed.
        if (hasAwardDayMode()) {
            cachedMode = PrefsManager.instance().getInt(awardDayModeKey, 0)
        } else {
            cachedMode = dayMode
            PrefsManager.instance().putInt(awardDayModeKey, dayMode)
            PrefsManager.instance().putLong(startTimeKey, startOfDay(System.currentTimeMillis()))
        }
    }

    fun isAwardClaimed() = PrefsManager.instance().getBoolean(claimedKey, false)

    fun markAwardClaimed() {
        PrefsManager.instance().putBoolean(claimedKey, true)
    }

    private val awardDayModeKey = Strings.decrypt("", "")
    private val claimedKey = Strings.decrypt("", "")
    private val awardDayModes by lazy { listOf(3, 7, 14) }
    private val startTimeKey = Strings.decrypt("", "")
    private var cachedMode: Int? = null

    init {
        // AppSettings.context must be set before this object is first used, or the !! throws.
        val context: Context = AppSettings.context!!
        NoviceAwardPrefillSource.createDatabase(context)
    }
}
