/*
 * Holds the wallet screen's list of sixteen texts, exposed as one state flow under two names. It
 * also triggers the task report for a watched video and multiplies the credited coins by adding
 * the extra share to WalletManager's rate flow.
 */
package app.reward3

import android.app.Application
import app.base.BaseViewModel
import app.strings.StringDecoder
import androidx.lifecycle.viewModelScope
import app.reward.task.RewardCallback
import app.reward.task.TaskReporter
import kotlinx.coroutines.flow.MutableStateFlow

class WalletViewModel(application: Application): BaseViewModel(application) {
    val itemsLazy = lazy {
        listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    /**
     * Built at construction, which forces itemsLazy; flipTexts returns this same flow, so a change
     * made through either name is seen through both.
     */
    val items = MutableStateFlow<List<String>>(defaultItems())
    val flipTexts: MutableStateFlow<List<String>> get() = items

    fun defaultItems(): List<String> {
        return itemsLazy.value
    }

    /**
     * Reports the watched video's task; the server grants its coins (added to the wallet by the report), and
     * [times] over doubles them here. [onDone] runs once the server answered.
     */
    fun addCoin(times: Int, onDone: () -> Unit) {
        TaskReporter.reportTask(null, StringDecoder.decode("", ""), null, null, null, null, null, object : RewardCallback {
            override fun onReward(rewardCoinNumber: Long) {
                // Adds reward × (times − 1), since the reported grant is the first share: times 2
                // with a 50 reward adds 50 more, and times 1 adds nothing. The Long reward is
                // narrowed to Int first.
                WalletManager.rateFlow.value += rewardCoinNumber.toInt() * (times - 1)
                onDone()
            }

            // Failures also run onDone, so the caller continues either way, only without extra
            // coins.
            override fun onError(code: Int, message: String) = onDone()
        }, viewModelScope)
    }
}
