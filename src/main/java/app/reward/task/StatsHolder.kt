/*
 * Acts as the one shared TaskManager. Each submit and finish call goes first to a RewardReporter
 * and then to an AdTaskStore, while canSubmit and rewardRate come from the reporter alone. Both
 * helpers are built lazily on first use, under a lock, so every caller shares one of each.
 * Separately, it keeps task, daily and weekly counters plus two timestamps in Prefs, and each of
 * these reads as 0 when unset.
 */
package app.reward.task

import app.ads2.AdRecord
import app.ads2.AdTaskStore
import app.prefs.Prefs
import app.reward2.RewardReporter
import ZenmeTix.StringUtils

object StatsHolder : TaskManager {
    override val rewardRate: Float get() = sdk.rewardRate

    val instance: StatsHolder get() = this

    /** Whether the task is done for now (no more can be submitted). */
    fun isTaskCompleted(): Boolean = !canSubmit()

    /**
     * Synchronized lazy init means threads racing on first access still end up sharing a single
     * reporter instance.
     */
    private val reporterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardReporter() }
    private val taskStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdTaskStore() }
    private val taskCountKey = StringUtils.process("", "")
    private val dailyCountKey = StringUtils.process("", "")
    private val weeklyCountKey = StringUtils.process("", "")
    private val zeroTimeKey = StringUtils.process("", "")
    private val nextCheckInKey = StringUtils.process("", "")

    val sdk: RewardReporter get() = reporterLazy.value
    /**
     * Only the reporter decides here; the store's state is not consulted, and isTaskCompleted is
     * simply the negation of this result.
     */
    override fun canSubmit(): Boolean {
        return sdk.canSubmit()
    }

    /**
     * The reporter gets the call before the store, so if the reporter throws, the store is never
     * updated.
     */
    override fun submitTask(forceSubmit: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        sdk.submitTask(forceSubmit, isCompeted, serverTaskParams)
        taskStore.submitTask(forceSubmit, isCompeted, serverTaskParams)
    }
    override fun finishTask(taskPosition: String, serverTaskParams: AdRecord?) {
        sdk.finishTask(taskPosition, serverTaskParams)
        taskStore.finishTask(taskPosition, serverTaskParams)
    }
    
    /**
     * 获取本地 TaskManager 实例（即 sdk）
     * 
     * @return TaskManager
     */
    @JvmName("getLocalTaskManager1")
    fun getLocalTaskManager(): TaskManager = sdk
    
    /**
     * 获取 TaskManager 实例（即任务存储）
     * 
     * @return TaskManager
     */
    fun getTaskManager(): TaskManager = taskStore
    
    /**
     * 获取任务存储
     * 
     * @return AdTaskStore
     */
    val taskStore: AdTaskStore get() = taskStoreLazy.value

    fun getTaskCount(): Int {
        return Prefs.getInstance().getInt(taskCountKey, 0)
    }

    fun getDailyCount(): Int {
        return Prefs.getInstance().getInt(dailyCountKey, 0)
    }

    fun getWeeklyCount(): Int {
        return Prefs.getInstance().getInt(weeklyCountKey, 0)
    }

    fun getZeroTime(): Long {
        return Prefs.getInstance().getLong(zeroTimeKey, 0L)
    }

    /**
     * Reads then writes one more, so a stored 4 becomes 5 and an unset count becomes 1; at
     * Int.MAX_VALUE it wraps to a negative number.
     */
    fun incrementTaskCount() {
        val current = getTaskCount()
        Prefs.getInstance().putInt(taskCountKey, current + 1)
    }

    fun incrementDailyCount() {
        val current = getDailyCount()
        Prefs.getInstance().putInt(dailyCountKey, current + 1)
    }

    fun incrementWeeklyCount() {
        val current = getWeeklyCount()
        Prefs.getInstance().putInt(weeklyCountKey, current + 1)
    }

    fun setZeroTime(zeroTime: Long) {
        Prefs.getInstance().putLong(zeroTimeKey, zeroTime)
    }

    /* The start of the day on which the next daily check-in opens, under the names that its callers use. */
    fun setNextAvailableTime(time: Long) = Prefs.getInstance().putLong(nextCheckInKey, time)

    fun setNextDayStart(time: Long) = setNextAvailableTime(time)

    /**
     * Reads the same key written by setNextAvailableTime and setNextDayStart, so it returns that
     * stored day start, or 0 before any write.
     */
    fun getLastClaimTime(): Long = Prefs.getInstance().getLong(nextCheckInKey, 0L)

    val lastDailyTime: Long get() = getLastClaimTime()
}
