/*
 * Screen that shows a sorted task list and an animated coin balance, and runs withdrawal tasks
 * that end in an authorization dialog, an agreement dialog or a display ad. On first resume,
 * initialize starts two collections from TaskManager: sorted items go to the list adapter, and
 * coin counts go to the balance text. Withdrawals enter through onItemWithdraw, branch into the
 * cash or ad task, and mostly reach preloadAdCache. isAdLoading lets only one load run at a time,
 * and hideAdLoading clears it. The nested listener classes keep a reference to the activity and
 * send dialog and ad callbacks back to it.
 */
package app.reward3

import app.reward3.EventLogger
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.account.AgreementCallback
import app.ads.AdCallback
import app.ads2.AdRecord
import app.base.LoginHost
import app.coinreward.EventReportHelper
import app.coinreward.ExchangeRateCalculator
import app.launch.LaunchHelper
import app.result.WxLoginManager
import app.reward.UiMessages
import app.reward.task.TaskManager
import app.util2.AppSettings
import app.widget.CountUpdateListener
import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportChecker
import api.errors.AdError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import locator.EventBus
import locator.ServiceLocator
import ZenmeTix.StringUtils

class CoinWidgetActivity : BaseActivity<ActivityMineMoneyBinding>() {

    companion object {
        const val TASK_AD = "task_watch_ad"

        /**
         * Companion helpers let the nested classes reach private members; calling this forces the
         * lazy adapter to be created.
         */
        private fun getAdapterFor(activity: CoinWidgetActivity): TaskListAdapter = activity.adapterLazy.value

        /**
         * Only resets the flag; the progress view is left as it is.
         */
        private fun setAdLoading(activity: CoinWidgetActivity, isLoading: Boolean) {
            activity.isAdLoading = isLoading
        }
    }

    class RewardDialogListener(
        private val dialog: AdFragment,
        private val activity: CoinWidgetActivity
    ) : AdFragment.OptListener {
        override fun onConfirm() {
            WxLoginManager.sendAuthRequest(dialog.requireActivity() as LoginHost)
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Clearing isAdLoading here lets a later withdrawal start a new ad load.
         */
        override fun cancel() {
            setAdLoading(activity, false)
            dialog.dismissAllowingStateLoss()
        }
    }

    class ExitDialogListener(
        private val dialog: EmpowerFragment,
        private val activity: CoinWidgetActivity
    ) : EmpowerFragment.EmpowerListener {
        override fun onEmpower() {
            EventLogger.trackEvent(StringUtils.decode("", ""))
            WxLoginManager.sendAuthRequest(dialog.requireActivity() as LoginHost)
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Declining authorization does not end the flow: it opens a type-1 AdFragment whose
         * buttons are handled by RewardDialogListener.
         */
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
            val host = activity
            AdFragment().withType(1).apply {
                setOptListener(RewardDialogListener(this, host))
                show(host.supportFragmentManager, StringUtils.decode("", ""))
            }
        }
    }

    private class ValueComparator : Comparator<CacheEntry> {
        override fun compare(o1: CacheEntry, o2: CacheEntry): Int =
            compareValues(o1.value, o2.value)
    }

    class SortedItemsCollector(private val activity: CoinWidgetActivity) : FlowCollector<List<CacheEntry>> {
        override suspend fun emit(value: List<CacheEntry>) {
            // Sorted ascending by value, so the first item is the one auto-withdrawn below.
            val sorted = value.sortedWith(ValueComparator())
            getAdapterFor(activity).submit(sorted, true)
            val wallet = WalletManager.instance
            // The reward flag works once: disableReward runs whether or not the list was empty, so
            // an empty emission uses up the flag without a withdrawal.
            if (wallet.isRewardEnabled) {
                if (sorted.isNotEmpty()) {
                    activity.onItemWithdraw(sorted.first())
                }
                wallet.disableReward()
            }
        }
    }

    class CounterUpdateCollector(private val activity: CoinWidgetActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Empty text gives no start value to animate from, so the first count is written
            // directly as value divided by the SDK reward rate; later counts animate.
            if (activity.binding.balanceText.text.isEmpty()) {
                activity.binding.balanceText.text = (TaskManager.instance.sdk.rewardRate.let { value.div(it) }).toString()
            } else {
                val tv = activity.binding.balanceText
                val text = tv.text.toString()
                // A decoded marker is stripped so toFloat sees only a number; text that still
                // isn't numeric makes toFloat throw NumberFormatException.
                val current = if (text.contains(StringUtils.decode("", ""))) {
                    text.replace(StringUtils.decode("", ""), StringUtils.decode("", ""))
                } else {
                    text
                }
                // Runs for 400 ms with accelerating pace, from the shown value to the converted
                // new value; CountUpdateListener writes each frame to tv with the suffix.
                ValueAnimator.ofFloat(current.toFloat(), ExchangeRateCalculator.convert(TaskManager.instance, value))
                    .apply {
                        duration = 400
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(
                            CountUpdateListener(tv, StringUtils.decode("", "") + StringUtils.decode("", ""))
                        )
                        start()
                    }
            }
        }
    }

    class AdLoadHandler(private val activity: CoinWidgetActivity) : AdCallback {
        override fun onAdLoaded(ad: AdAdapter) {
            activity.hideAdLoading()
            ad.show2(activity, activity.binding.adContainer, object : AdEventListener {
                override fun onDismiss() {
                    // no-op
                }

                override fun onFail(error: AdError) {
                    UiMessages.EventReporter.report("", "", AppSettings.AnalyticsEvents.COIN_WIDGET)
                }

                override fun onShow() {
                    // no-op
                }

                // Reward path: after the parameter check the task is finished with an AdRecord
                // built from this event's fields, then a RedeemHandler is posted on the EventBus
                // from ServiceLocator, keyed by its class name with no delay.
                override fun reportAdEvent(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                    activity.hideAdLoading()
                    activity.showToast(StringUtils.decode("", ""))
                    TaskManager.instance.finishTask(
                        StringUtils.decode("", ""),
                        AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                    val redeemHandler = RedeemHandler()
                    val eventBus = ServiceLocator.INSTANCE.get(EventBus::class.java)
                    val name = RedeemHandler::class.java.name
                    EventReportHelper.post("", "", name, eventBus, name, redeemHandler, 0L)
                }
            })
        }

        /**
         * Failure still calls hideAdLoading, so the flag resets and the user can try again.
         */
        override fun onAdFailed() {
            UiMessages.EventReporter.report("", "", AppSettings.AnalyticsEvents.COIN_WIDGET)
            activity.hideAdLoading()
        }
    }

    class AdDismissListener(private val activity: CoinWidgetActivity) : AgreementCallback {
        /**
         * onAgree and onReject do the same thing, so the launch happens and adPlaying is set
         * whatever the user picks.
         */
        override fun onAgree() {
            UiMessages.EventReporter.report("", "", AppSettings.AnalyticsEvents.COIN_WIDGET)
            LaunchHelper.startLaunchIntent(activity, StringUtils.decode("", ""))
            WalletManager.instance.adPlaying = true
        }

        override fun onPolicyClick() {
            // no-op
        }

        override fun onTermsClick() {
            // no-op
        }

        override fun onReject() {
            UiMessages.EventReporter.report("", "", AppSettings.AnalyticsEvents.COIN_WIDGET)
            LaunchHelper.startLaunchIntent(activity, StringUtils.decode("", ""))
            WalletManager.instance.adPlaying = true
        }
    }

    /**
     * Lazy, so onDestroy can check isInitialized and skip building an adapter only to release it.
     */
    private val adapterLazy = lazy { TaskListAdapter() }
    private var isAdLoading = false
    /**
     * Set after the first initialize so later resumes do not add duplicate collectors or
     * observers.
     */
    private var collecting = false

    override fun onCreateBinding(inflater: LayoutInflater): ActivityMineMoneyBinding =
        ActivityMineMoneyBinding.inflate(inflater)


    override fun onResume() {
        super.onResume()
        // Skips setup while the activity is finishing or already destroyed.
        if (isFinishing || isDestroyed) return
        initialize()
    }

    override fun onDestroy() {
        TaskManager.instance.release()
        if (adapterLazy.isInitialized()) {
            getAdapterFor(this).release()
        }
        // Ad views are removed before super.onDestroy, after TaskManager and the adapter are
        // released.
        binding.adContainer.removeAllViews()
        super.onDestroy()
    }

    private fun initialize() {
        // Called on every resume, so a stuck isAdLoading, for example after the agreement-dialog
        // path, is cleared when the user returns.
        hideAdLoading()
        // the collectors, the network observer and the list's adapter are set up once, not again at each resume
        if (!collecting) with(TaskManager.instance) {
            // collectLatest cancels an emit still working on an older list when a new one arrives;
            // the counter uses collect, so every count is handled in order. Both jobs stop when
            // lifecycleScope is cancelled.
            lifecycleScope.launch {
                sortedTaskItems.collectLatest(SortedItemsCollector(this@CoinWidgetActivity))
            }
            lifecycleScope.launch {
                coinCounter.collect(CounterUpdateCollector(this@CoinWidgetActivity))
            }
        }
        if (!collecting) {
            NetworkMonitor.instance.observe(this, this)
            binding.walletList.adapter = adapterLazy.value
        }
        collecting = true
        // Logged on every resume, not only on the first.
        EventLogger.trackEvent("main_page_click")
    }

    fun onItemWithdraw(task: CacheEntry) {
        // A null key becomes "", which matches no branch, so nothing happens; unknown ids are
        // ignored the same way.
        val taskId = task.key ?: ""
        when (taskId) {
            TaskManager.TASK_CASH -> cashWithdrawTask()
            TaskManager.TASK_AD -> adWithdrawTask()
        }
    }

    private fun cashWithdrawTask() {
        // The flag is written before the dialog is shown, so when isFirstCashWithdrawTime depends
        // on it, the dialog appears once and later cash withdrawals go straight to an ad load.
        if (BuildConfig.PACKAGE_NAME != "com.example.app" && AppSettings.isFirstCashWithdrawTime()) {
            AppSettings.putBoolean("cash_withdrawal_count", true)
            EventLogger.trackEvent("authorization_dialog_view")
            EmpowerFragment.newInstance().apply {
                setBindListener(ExitDialogListener(this, this@CoinWidgetActivity))
                show(supportFragmentManager, "")
            }
        } else {
            preloadAdCache(this)
        }
    }

    private fun adWithdrawTask() {
        UserPersister.instance.getLatestWatchAdTime().let {
            // Zero means no recorded watch, so there is nothing to reset; a timestamp from an
            // earlier day resets both counters before the limit check.
            if (it > 0L && !currentTimeIsToday(it)) {
                UserPersister.instance.putWatchAdCount(0)
                UserPersister.instance.putDailyWatchAdCount(0)
            }
        }
        // Example: daily count 1 with the flag unset gives the toast, which says today's views are
        // used up and to come back tomorrow. With the flag set and another package name, the ad
        // still loads, so there is no daily limit here.
        if (UserPersister.instance.getDailyWatchAdCount() >= 1 &&
            (BuildConfig.PACKAGE_NAME == "com.example.app" || !AppSettings.getBoolean("cash_withdrawal_count", false))
        ) {
            showToast("今日观看次数已用完，明日再来吧")
        } else {
            preloadAdCache(this)
        }
    }

    private fun preloadAdCache(activity: CoinWidgetActivity) {
        // A second tap during a load returns at once; the flag is cleared by hideAdLoading or
        // RewardDialogListener.cancel.
        if (isAdLoading) return
        isAdLoading = true
        showAdLoading()
        // In the foreground the display ad is preloaded with AdLoadHandler; in the background an
        // agreement dialog appears, and the flag stays set until the next hideAdLoading.
        if (!AppSettings.isAppBackground(activity)) {
            WalletManager.instance.isExternalLaunch = true
            AdCachePreloader.preloadAdCache(AppConstants.AdConfig.DISPLAY_AD, "", AdLoadHandler(activity))
        } else {
            LaunchHelper.showAgreementDialog(activity, AdDismissListener(activity))
        }
    }

    override fun onNetworkAvailable() {
        // no-op
    }

    override fun onNetworkLost() {
        // Toast text reports a network connection error.
        showToast("网络连接异常")
    }

    private fun showAdLoading() {
        binding.retryProgress.isVisible = true
    }

    /**
     * Public because AdLoadHandler calls it; it resets the guard flag as well as hiding the
     * progress view.
     */
    fun hideAdLoading() {
        isAdLoading = false
        binding.retryProgress.isVisible = false
    }
}
