/*
 * Shows a full-screen reward dialog that tracks how many ads have been watched against a target,
 * runs an hourly countdown and lets the reward be claimed once the target is met. initViews reads
 * the reward item from the arguments and seeds the view model's flows from the wallet. It then
 * starts collectors that redraw the progress bar whenever the watched count or the target changes.
 * Each TaskRecord event on the bus re-reads the wallet count, so an ad finished elsewhere updates
 * the same flows. The claim button either hands the item to the listener and dismisses, or loads a
 * full-screen ad whose reporting callback finishes the task.
 */
package app.reward3

import app.display.DisplayUtils as SystemInfo
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.AdParamChecker
import app.adloader.AdLoader
import app.adloader.AdRequestCallback
import app.reward3.EventLogger
import app.eventbus.EventBus
import app.eventbus.ServiceLocator2
import app.databinding.RewardDialogBinding
import app.report.EventReporter
import app.toast.ToastHelper
import ZenmeTix.StringUtils
import api.errors.AdError
import app.ads2.AdRecord
import app.base.BaseBindingFragment
import app.coinreward.CoinRewardReporter
import app.reward.task.StatsHolder
import app.reward2.TaskRecord
import app.response.TimeHelper
import app.util2.CountdownTicker
import app.util2.UiMessages
import app.util2.ViewUtils
import com.b.w.mobile.ui.core.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 自定义奖励弹窗
 * 显示：广告进度条、1小时倒计时进度条、领取按钮、关闭按钮
 */
class RewardDialogFragment : BaseBindingFragment<RewardDialogBinding>() {

    /**
     * May be null; initViews then seeds pendingCount with 0, and a claim passes the null on to
     * walletItemListener.
     */
    private var rewardItem: CoinState? = null

    /**
     * Scoped to this fragment; its adProgress and failureCount flows feed both collectors and the
     * claim check, so any write to them redraws the bar.
     */
    private val viewModel: WithdrawStatsViewModel by viewModels()

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0.85f
    }

    /**
     * Width and height both return MATCH_PARENT, so the dialog is sized to fill its parent.
     */
    override fun getWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        val json = arguments?.getString(StringUtils.process("", ""))
        rewardItem = itemFromJson(json)

        // 初始化进度条和时间
        viewModel.pendingCount.value = rewardItem?.coin ?: 0
        // Seeded from the wallet before the collectors start, so their first emission already
        // shows the stored count.
        viewModel.adProgress.value = WalletManager.instance.adCount
        // failureCount holds the target number of watched ads; 5 here matches the literal 5 used
        // by the hourly reset in startHourlyTimer.
        viewModel.failureCount.value = 5

        binding.closeButton.setOnClickListener { onCloseClicked(v = it) }
        binding.claimButton.setOnClickListener { onClaimClicked(v = it) }

        // 在 RESUMED 状态下收集广告进度
        lifecycleScope.launchWhenResumed {
            // repeatOnLifecycle cancels the collect when the fragment drops below RESUMED and
            // restarts it on return, so binding is only written while resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Percent is count times 100 over the target, truncated; for example 3 watched
                // with a target of 5 gives 3*100/5 = 60.
                viewModel.adProgress.collect { progress ->
                    binding.currentText.text = progress.toString()
                    // 先根据当前 max 计算百分比
                    binding.progressBar.progress = (progress * 100f / viewModel.failureCount.value.toFloat()).toInt()
                    // Reaching or passing the target switches the status text and hides the
                    // progress container.
                    if (progress >= viewModel.failureCount.value) {
                        binding.statusText.text = StringUtils.process("", "")
                        ViewUtils.setGone(binding.progressContainer)
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Recomputes the bar from the current adProgress, so a change of target alone also
                // updates it; for example 2 watched with a target of 4 gives 50.
                viewModel.failureCount.collect { max ->
                    binding.totalSlashText.text = "/$max"
                    // 当 max 变化时重新计算进度条
                    binding.progressBar.progress = (viewModel.adProgress.value.toFloat() * 100f / max).toInt()
                }
            }
        }

        // Subscribed with this fragment as owner, active from STARTED and on the main dispatcher;
        // the handler ignores the event's contents and re-reads the count from the wallet.
        ServiceLocator2.instance.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRecord ->
            viewModel.adProgress.value = WalletManager.instance.adCount
            // At or past the target this reports through EventReporter; otherwise it toasts how
            // many ads are still needed, for example 5 minus 3 gives 2.
            if (viewModel.adProgress.value >= viewModel.failureCount.value) {
                EventReporter.report("", "", UiMessages.instance)
            } else {
                val remaining = viewModel.failureCount.value - viewModel.adProgress.value
                ToastHelper.show(StringUtils.process("", "") + remaining + StringUtils.process("", ""))
            }
        }

        // 初始化小时进度条倒计时
        startHourlyTimer()

        // 开始加载奖励广告
        ViewUtils.setVisible(binding.hourlyProgressView)
        binding.hourlyProgressView.start()
        // The banner request waits two seconds after the hourly progress view starts.
        lifecycleScope.launch {
            delay(2000)
            loadRewardAd()
        }
    }

    /**
     * Counts down to one hour after the wallet's lastSyncTime. If that hour has already passed,
     * the anchor moves to now, so the countdown never starts negative.
     */
    private fun startHourlyTimer() {
        lifecycleScope.launch {
            val wallet = WalletManager.instance
            val timeHelper = TimeHelper.instance

            // 超过一小时则从当前时间重新计时
            if (wallet.lastSyncTime + 60 * 60 * 1000L < timeHelper.elapsedMillis()) {
                wallet.setLastSyncTime(timeHelper.elapsedMillis())
            }

            // Whole seconds left in the hour, truncated; an anchor set 10 minutes ago gives
            // (3,600,000 - 600,000) / 1000 = 3000.
            val audioRemaining = ((wallet.lastSyncTime + 60 * 60 * 1000L - timeHelper.elapsedMillis()) / 1000).toInt()

            CountdownTicker.instance.startCountdown(
                audioRemaining,
                scope = lifecycleScope,
                onTick = { seconds ->
                    binding.timeText.text = TimeHelper.instance.formatDuration(seconds) + StringUtils.process("", "")
                },
                onFinish = {
                    lifecycleScope.launch {
                        // Waits one second, then checks again with <=, so the exact hour boundary
                        // counts as elapsed.
                        delay(1000)
                        val w = WalletManager.instance
                        val t = TimeHelper.instance
                        if (w.lastSyncTime + 60 * 60 * 1000L <= t.elapsedMillis()) {
                            // Below the target of 5, consumeAdCount is called and the bar and
                            // labels are reset directly from the wallet, not through the view
                            // model flows.
                            if (w.adCount < 5) {
                                w.consumeAdCount()
                                binding.progressBar.progress = 0
                                binding.currentText.text = w.adCount.toString()
                                binding.totalSlashText.text = "/5"
                            }
                            // Moves the anchor to now and starts a new countdown, so the cycle
                            // repeats each hour; if the second check fails, no new countdown
                            // starts.
                            w.setLastSyncTime(t.elapsedMillis())
                            startHourlyTimer()
                        }
                    }
                }
            )
        }
    }

    /**
     * Requests a banner for placement 1040, sized from dimension resources, and shows it in
     * adFrame when it loads.
     */
    private fun loadRewardAd() {
        AdLoader.instance.requestAd(
            adPlacement = 1040,
            width = resources.getDimension(R.dimen.reward_dialog_ad_width).toInt(),
            height = resources.getDimension(R.dimen.reward_dialog_ad_height).toInt(),
            callback = object : AdRequestCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    ViewUtils.setVisible(binding.adFrame)
                    // As soon as one banner loads, reloadAd is called for the same placement with
                    // the reload dimensions, before the loaded banner is shown.
                    AdLoader.instance.reloadAd(
                        1040,
                        width = resources.getDimension(R.dimen.reward_dialog_reload_ad_width).toInt(),
                        height = resources.getDimension(R.dimen.reward_dialog_reload_ad_height).toInt()
                    )
                    val act = requireActivity()
                    adFlyweight.show2(act, binding.adFrame, object : AdEventListener {
                        override fun onShow() {}
                        override fun onClose() {}
                        // A show failure hides adFrame, and so does a reported ad event further
                        // down.
                        override fun onFail(adError: AdError) {
                            ViewUtils.setGone(binding.adFrame)
                        }
                        override fun reportAdEvent(
                            uuid: String, slotId: Int, platformId: Int, adId: String,
                            price: Long, adActivityTime: Long, requestId: String
                        ) {
                            // Only uuid, adId and requestId come from the callback; the other
                            // fields are fixed literals.
                            AdParamChecker.checkReportParams(
                                cpAdPlatformSite = "",
                                cpAdPositionSite = "",
                                cpAdSwitch = uuid,
                                cpAdAppKey = "",
                                cpAdNameSitePassBack = "",
                                cpAdCode = adId,
                                cpAdNameSite = "",
                                cpAdSwitchSite = "",
                                cpAdId = requestId
                            )
                            ViewUtils.setGone(binding.adFrame)
                        }
                    })
                }
                // If the banner fails to load, adFrame is hidden so no empty frame stays on
                // screen.
                override fun onAdFailed() {
                    ViewUtils.setGone(binding.adFrame)
                }
            },
            scope = lifecycleScope
        )
    }

    private fun onCloseClicked(v: View) {
        // Allowing state loss lets the close button dismiss even after the instance state has been
        // saved.
        dismissAllowingStateLoss()
    }

    /**
     * Claims when the watched count meets the target; otherwise it logs, notifies the host and
     * requests a full-screen ad for placement 2000.
     */
    private fun onClaimClicked(v: View) {
        val c = viewModel.adProgress.value
        val t = viewModel.failureCount.value
        if (c >= t) {
            // Dismisses first, then passes rewardItem to walletItemListener if one is set.
            dismissAllowingStateLoss()
            walletItemListener?.onWalletItem(rewardItem)
        } else {
            EventLogger.instance.logEvent(StringUtils.process("", ""))
            notifyHostRequestRefresh()
            AdLoader.instance.requestFullScreenAd(
                adPlacement = 2000,
                callback = object : AdRequestCallback {
                    override fun onLoaded(adFlyweight: AdAdapter) {
                        // activity is null once the fragment is detached, and in that case the
                        // loaded ad is not shown at all.
                        val a = activity
                        if (a != null) {
                            refreshRewardStatus()
                            adFlyweight.show2(a, binding.adContainerLayout, object : AdEventListener {
                                override fun onShow() {}
                                // After the full-screen ad closes, placement 1040 is reloaded at
                                // the screen's width and the banner height.
                                override fun onClose() {
                                    AdLoader.instance.reloadAd(
                                        adPlacement = 1040,
                                        width = SystemInfo.screenWidth(a),
                                        height = (resources.getDimension(R.dimen.ad_banner_height)).toInt()
                                    )
                                }
                                // A show failure refreshes the status and reports, the same as a
                                // load failure below.
                                override fun onFail(adError: AdError) {
                                    refreshRewardStatus()
                                    EventReporter.report("", "", UiMessages.instance)
                                }
                                override fun reportAdEvent(
                                    uuid: String, slotId: Int, platformId: Int, adId: String,
                                    price: Long, adActivityTime: Long, requestId: String
                                ) {
                                    // This reporting callback is where a watch counts: the params
                                    // are checked, a hint shows and finishTask receives an
                                    // AdRecord built from the callback values.
                                    AdParamChecker.checkReportParams(
                                        cpAdPlatformSite = "",
                                        cpAdPositionSite = "",
                                        cpAdSwitch = uuid,
                                        cpAdAppKey = "",
                                        cpAdNameSitePassBack = "",
                                        cpAdCode = adId,
                                        cpAdNameSite = "",
                                        cpAdSwitchSite = "",
                                        cpAdId = requestId
                                    )
                                    showHint(StringUtils.process("", ""))
                                    StatsHolder.instance.finishTask(
                                        StringUtils.process("", ""),
                                        AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                    )
                                    // A new ReviewPrompt is passed to
                                    // CoinRewardReporter.reportEvent along with the EventBus,
                                    // using its class name as the event name.
                                    val prompt = ReviewPrompt()
                                    val eventBus = ServiceLocator2.instance.get(EventBus::class.java)
                                    val eventName = ReviewPrompt::class.java.name
                                    CoinRewardReporter.reportEvent("", "", eventName, eventBus, eventName, prompt, 0L)
                                }
                            })
                        }
                    }
                    // A load failure refreshes the status and reports through EventReporter, the
                    // same as a show failure.
                    override fun onAdFailed() {
                        refreshRewardStatus()
                        EventReporter.report("", "", UiMessages.instance)
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the reward status each time the dialog returns to the foreground, including
        // after a full-screen ad.
        refreshRewardStatus()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        // The layout is inflated without being attached to container.
        return RewardDialogBinding.inflate(inflater, container, false)
    }
}
