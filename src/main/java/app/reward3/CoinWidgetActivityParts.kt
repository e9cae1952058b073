package app.reward3

import adbase.AdAdapter
import adbase.AdEventListener
import ZenmeTix.StringUtils
import adcore.AdReportChecker
import app.account.AgreementCallback
import app.ads.AdFallOutCallback
import app.ads2.AdRecord
import app.base.BaseActivity
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.reward.task.StatsHolder
import app.reward2.TaskRecord
import app.reward.task.TaskManager
import app.util2.NumberFormatter
import com.b.w.mobile.ui.core.createCashDialog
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

/** The collect button's video: its watch is recorded as a task (the coins it earns come with the report). */
class CollectAdLoadListener(private val activity: CoinWidgetActivity) : AdFallOutCallback {
    override fun onLoaded(adFlyweight: AdAdapter) {
        activity.hideLoading()
        adFlyweight.show2(activity, activity.binding.adContainer, object : AdEventListener {
            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                StatsHolder.finishTask(StringUtils.process("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
                ServiceLocator.get(EventBus::class.java).post(ReviewPrompt::class.java.name, ReviewPrompt(), 0L)
            }
        })
    }

    override fun onAdFailed() = activity.hideLoading()
}

/**
 * The withdraw's video: once it has paid, withdraws the page's selected amount and shows its cash; an amount that
 * takes the watched videos uses them up.
 */
class RewardAdLoadListener(private val activity: CoinWidgetActivity) : AdFallOutCallback {
    override fun onLoaded(adFlyweight: AdAdapter) {
        adFlyweight.show2(activity, activity.binding.adContainer, object : AdEventListener {
            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                activity.adapterLazy.items.getOrNull(activity.adapterLazy.selectedPosition)?.let {
                    WalletManager.withdraw(it, WithdrawResult(activity))
                }
            }
        })
    }

    override fun onAdFailed() = activity.hideLoading()

    private class WithdrawResult(private val activity: BaseActivity) : WithdrawErrorListener2 {
        override fun onWithdrawResult(errorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
            activity.hideLoading()
            if (errorCode != WithdrawErrorCode.SUCCESS) return
            createCashDialog(NumberFormatter.formatDoubleRounded(withdrawItemData.amount / StatsHolder.rewardRate).toString())
                .show(activity.supportFragmentManager, StringUtils.process("", ""))
            if (withdrawItemData.enabled) {
                WalletManager.consumeAdCount()
                ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, TaskRecord("", 0), 0L)
            }
        }
    }
}

object CoinStateSerializer {
    fun serialize(state: CoinState) = state.itemToJson()
}

/* The page's loading and hints under the names it calls. */
fun CoinWidgetActivity.trackAdStart() = showLoading()
fun CoinWidgetActivity.trackAdEnd() = hideLoading()
fun CoinWidgetActivity.onAgreementClosed() = hideLoading()
fun CoinWidgetActivity.showLoginPrompt(hintText: String) = showHint(hintText)
