/*
 * Keeps the lottery counters in MutableStateFlows backed by PrefsManager. Each counter key is a
 * prefix plus the SyncTimer date from formatDate, so each day starts from the defaults.
 * gainFreeTime and resetTimes change counts and write them back. gainFreeTime, markAwarded and
 * refresh rebuild the four-stage award list from awardStatus. The display flag uses one key with
 * no date, so it carries over between days.
 */
package lottery

import prefs.PrefsManager
import strings.Strings
import android.app.Application
import app.base.BaseViewModel
import app.response.SyncTimer
import app.util2.formatDate
import kotlinx.coroutines.flow.MutableStateFlow

class LotteryViewModel(application: Application) : BaseViewModel(application) {
    /**
     * resetTimes sets remaining plays to this value. A day with nothing stored starts at the
     * default of 30 instead.
     */
    private val maxTimes = 5
    fun updateFlag(isShow: Boolean) {
        flagFlow.value = isShow
        PrefsManager.get().putBoolean(flagKey, isShow)
    }

    private val freeKeyPrefix = Strings.process("", "")
    private val lotteryKeyPrefix = Strings.process("", "")
    private val remainKeyPrefix = Strings.process("", "")
    private val increaseKeyPrefix = Strings.process("", "")
    private val flagKey = Strings.process("", "")
    /**
     * Read once at construction, while every write below builds its dated key again at call time.
     */
    val freeCountFlow = MutableStateFlow(
        PrefsManager.get().getInt(
            freeKeyPrefix + formatDate(
                SyncTimer.instance.elapsedMillis()
            ), 0
        )
    )
    val remainCountFlow = MutableStateFlow(
        PrefsManager.get().getInt(
            remainKeyPrefix + formatDate(
                SyncTimer.instance.elapsedMillis()
            ), 30
        )
    )
    val increaseCountFlow = MutableStateFlow(
        PrefsManager.get().getInt(
            increaseKeyPrefix + formatDate(
                SyncTimer.instance.elapsedMillis()
            ), 5
        )
    )
    /**
     * Must stay declared after freeCountFlow and lotteryKeyPrefix, because awardStatus reads both
     * while this initializer runs.
     */
    val awardListFlow = MutableStateFlow<List<StageProgress>>(
        listOf(
            StageProgress(awardStatus(1), 1),
            StageProgress(awardStatus(2), 2),
            StageProgress(awardStatus(3), 3),
            StageProgress(awardStatus(4), 4)
        )
    )

    val flagFlow = MutableStateFlow(
        PrefsManager.get().getBoolean(
            flagKey, true
        )
    )

    /**
     * Moves one play from remaining to free, so remain 30 and free 0 become 29 and 1. The award
     * list is rebuilt because awardStatus depends on the free count.
     */
    fun gainFreeTime() {
        freeCountFlow.value = freeCountFlow.value + 1
        PrefsManager.get().putInt(
            freeKeyPrefix + formatDate(SyncTimer.instance.elapsedMillis()),
            freeCountFlow.value
        )

        remainCountFlow.value = remainCountFlow.value - 1
        PrefsManager.get().putInt(
            remainKeyPrefix + formatDate(SyncTimer.instance.elapsedMillis()),
            remainCountFlow.value
        )

        awardListFlow.value = listOf(
            StageProgress(awardStatus(1), 1),
            StageProgress(awardStatus(2), 2),
            StageProgress(awardStatus(3), 3),
            StageProgress(awardStatus(4), 4)
        )
    }

    // One point for reaching the count, one more once it has been marked as awarded
    fun awardStatus(index: Int): Int {
        // With two free plays, stage 1 gives 1, or 2 once awarded, and stage 3 gives 0 unless its
        // flag is set.
        var status = 0
        if (freeCountFlow.value >= index) {
            ++status
        }
        if (PrefsManager.get().getBoolean(
                lotteryKeyPrefix + formatDate(
                    SyncTimer.instance.elapsedMillis()
                ) + "_" + index, false
            )
        ) {
            ++status
        }
        return status
    }

    /**
     * needTime becomes the key suffix, so awardStatus only sees it when it matches a stage index
     * from 1 to 4.
     */
    fun markAwarded(needTime: Int) {
        PrefsManager.get().putBoolean(
            lotteryKeyPrefix + formatDate(SyncTimer.instance.elapsedMillis()) +
                    "_" + needTime, true
        )
        awardListFlow.value = listOf(
            StageProgress(awardStatus(1), 1),
            StageProgress(awardStatus(2), 2),
            StageProgress(awardStatus(3), 3),
            StageProgress(awardStatus(4), 4)
        )
    }

    fun refresh() {
        awardListFlow.value = listOf(
            StageProgress(awardStatus(1), 1),
            StageProgress(awardStatus(2), 2),
            StageProgress(awardStatus(3), 3),
            StageProgress(awardStatus(4), 4)
        )
    }

    /**
     * Refills remaining plays to maxTimes and uses up one of the day's increases, so 5 becomes 4.
     */
    fun resetTimes() {
        remainCountFlow.value = maxTimes
        PrefsManager.get().putInt(
            remainKeyPrefix + formatDate(SyncTimer.instance.elapsedMillis()),
            remainCountFlow.value
        )

        increaseCountFlow.value = increaseCountFlow.value - 1
        PrefsManager.get().putInt(
            increaseKeyPrefix + formatDate(SyncTimer.instance.elapsedMillis()),
            increaseCountFlow.value
        )
    }

    fun probeIds() {
        listOf(2, 8, 7)
    }
}
