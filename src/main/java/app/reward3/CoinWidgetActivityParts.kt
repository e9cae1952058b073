package app.reward3

import D4eDeee648e.AdEventListener
import app.account.AgreementCallback
import app.reward2.TaskRecord
import app.reward.task.TaskManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/* The coin wallet page's (CoinWidgetActivity) parts, as the wallet dialog (CoinWalletFragment) has them. */

/** The sign-in answer's callback: the page's own. */
class CoinResultCallback(activity: CoinWidgetActivity) : AgreementCallback by activity

/** The coins, in cash. */
class CounterUpdateCollector(private val activity: CoinWidgetActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.coinTotal.text = (value.toFloat() / TaskManager.instance.rewardRate).toString()
    }
}

/** A finished task: its coins shown. */
fun AdEventsHandler(record: TaskRecord, activity: CoinWidgetActivity): suspend CoroutineScope.() -> Unit = {
    activity.onTaskCompleted(record)
}

fun CoinAnimationTask(coinNum: Int, activity: CoinWidgetActivity): suspend CoroutineScope.() -> Unit = {
    activity.showCoinRewardDialog(coinNum)
}

/** The eCPM boost: its video, started from the background scope on the main thread. */
fun CoinBoostTask(activity: CoinWidgetActivity): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) { activity.showAdThenReward() }
}

/** The first withdraw's guide: agreeing plays the video that opens the 5-videos dialog. */
class ExitDialogListener(private val dialog: EmpowerFragment, private val activity: CoinWidgetActivity) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        dialog.dismissAllowingStateLoss()
        activity.loadAd(true)
    }

    override fun cancel() = dialog.dismissAllowingStateLoss()
}

/** The tip after the 5-videos dialog (ConfirmCallback): going on plays the eCPM boost's video; else the boost bar shows. */
typealias OptListener = ConfirmCallback

/** The eCPM boost's video: once it has paid, the boost bar shows the new level. */
class AdDismissListener(private val activity: CoinWidgetActivity, private val host: CoinWidgetActivity) : AdEventListener {
    override fun onReward() = host.setupTaskProgress()
}

class CollectAdLoadListener(activity: CoinWidgetActivity) : CoinVideoCallback(activity, { activity.binding.adContainer })

class RewardAdLoadListener(activity: CoinWidgetActivity) : WithdrawVideoCallback(
    activity, { activity.binding.adContainer }, { activity.adapterLazy.items.getOrNull(activity.adapterLazy.selectedPosition) })

object CoinStateSerializer {
    fun serialize(state: CoinState) = state.itemToJson()
}

/* The page's loading and hints under the names it calls. */
fun CoinWidgetActivity.trackAdStart() = showLoading()
fun CoinWidgetActivity.trackAdEnd() = hideLoading()
fun CoinWidgetActivity.onAgreementClosed() = hideLoading()
fun CoinWidgetActivity.showLoginPrompt(hintText: String) = showHint(hintText)
