package app.reward3

import adbase.AdAdapter
import adbase.AdEventListener
import ZenmeTix.StringUtils
import adcore.AdReportChecker
import app.ads.AdFallOutCallback
import app.ads2.AdRecord
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.reward.task.StatsHolder
import app.response.Clock
import app.ui.withdraw.WithdrawDialog
import app.util2.DEFAULT_DAY_MILLIS
import app.util2.startOfDay
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

/* The withdraw page's (RewardActivity) collectors and ad callbacks, as the wallet dialog (CoinWalletFragment) has them. */

/** The scrolling notices, one after another. */
class FlipTextCollector(private val activity: RewardActivity) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        activity.binding.textReward.text = value.joinToString("   ")
    }
}

/** The page under the name that its first parts (AdListCollector, CounterCollector, AdLoaderListener ...) give it. */
typealias RewardFragment = RewardActivity

/** The coin count under the name that CounterCollector animates. */
val app.databinding.RewardBinding.counterText: android.widget.TextView get() = coinCountText

/** The grid's first full load on a first run: withdraws at once, as the withdraw button does. */
fun RewardActivity.reloadAds() {
    WalletManager.disableAutoPay()
    binding.rewardImage.performClick()
}

/** The 5-videos dialog's claim: withdraws at once when the tier allows it, else opens the lucky draw. */
class WalletItemCallback(private val activity: RewardActivity) : WalletItemListener {
    override fun onWalletItem(walletItemData: CoinState?) {
        val current = WalletManager.currentCoinState()
        if (current != null && WalletManager.minCoin.value >= current.coin && current.coinCount > 0 && current.info?.verified == true) {
            activity.requestReward()
            return
        }
        WithdrawDialog.show(activity.supportFragmentManager, activity.adapter.items[activity.adapter.selectedPosition])
    }
}

/** The daily check-in's video: once it has paid, today's check-in is done (next one tomorrow). */
class DailyCheckInAdLoadCallback(private val activity: RewardActivity) : AdFallOutCallback {
    override fun onLoaded(adFlyweight: AdAdapter) {
        activity.hideLoading()
        adFlyweight.show2(activity, activity.binding.adContainer, object : AdEventListener {
            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                StatsHolder.setNextAvailableTime(startOfDay(Clock.elapsedMillis()) + DEFAULT_DAY_MILLIS)
                StatsHolder.finishTask(StringUtils.process("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
                activity.binding.checkInButton.setImageResource(R.drawable.ic_check_in_done)
                activity.binding.checkInButton.isEnabled = false
            }
        })
    }

    override fun onAdFailed() = activity.hideLoading()
}

/* The page under the names that its withdraw video (CheckInAdLoadCallback) and withdraw result (WithdrawResultListener) use. */
typealias RewardAdActivity = RewardActivity
fun RewardActivity.finishFlow() = disableReward()
fun RewardActivity.stateOf() = adapter
fun RewardActivity.adConfig() = adapter
val RewardActivity.rewardState get() = adapter
val WalletAdapter.adIndex get() = selectedPosition
val WalletAdapter.index get() = selectedPosition
val WalletAdapter.position get() = selectedPosition
val WalletAdapter.adIds get() = items
