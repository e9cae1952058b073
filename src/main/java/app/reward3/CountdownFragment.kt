/*
 * Shows a full-screen dimmed dialog that tracks watched ads against a goal of five, alongside an
 * hourly countdown. initViews seeds the view model from the wallet and the fragment arguments. Two
 * collectors then redraw the count, total and progress bar while the fragment is resumed, and an
 * event bus subscription re-reads the wallet count whenever a TaskRecord arrives. The collect
 * button either requests an ad through adAd or, once the goal is met, dismisses and passes the
 * coin state to walletItemListener. startHourTask counts down to the end of the stored one-hour
 * window, and launchHourTick, when that window has passed, opens a new one and calls startHourTask
 * again.
 */
package app.reward3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.adcore.AdReporter
import app.ads.AdLoadCallback
import app.ads.AdLoader
import app.ads2.AdRecord
import app.analytics.Analytics
import app.base.BaseBindingFragment
import app.coinreward.CoinEventReporter
import app.databinding.CountdownBinding
import app.display.DisplayUtils
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.report.EventReporter
import app.response.TimeTracker
import app.reward.task.TaskManagerImpl
import app.reward2.TaskRecord
import ZenmeTix.StringUtils
import app.toast.ToastHelper
import app.util2.AnalyticsEvents
import app.util2.CountdownTimer
import app.util2.setGone
import app.util2.createRotationAnimator
import app.util2.setVisible
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownFragment : BaseBindingFragment<CountdownBinding>() {

    /**
     * Parsed in initViews from a JSON string argument. If the argument is missing or itemFromJson
     * yields null, pendingCount becomes 0 and walletItemListener receives null.
     */
    private var coinState: CoinState? = null
    private val viewModel: WithdrawStatsViewModel by viewModels()

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0.85f
    override fun getEventName(): String = StringUtils.process("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountdownBinding {
        return CountdownBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        coinState = itemFromJson(arguments?.getString(StringUtils.process("", "")))

        viewModel.pendingCount.value = coinState?.coin ?: 0
        viewModel.adCount.value = WalletManager.instance.getAdCount()
        // The goal of watched ads. Both progress formulas divide by this value, so it must stay
        // nonzero. launchHourTick writes the literal total "/5" directly, so any change here must
        // be matched there.
        viewModel.failureCount.value = 5
        
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        
        binding.collectButton.setOnClickListener {
            // Below the goal, another ad is requested; at or above it, the dialog closes and the
            // listener gets coinState. For example, with 3 of 5 watched, adAd runs.
            if (viewModel.adCount.value < viewModel.failureCount.value) {
                adAd()
            } else {
                dismissAllowingStateLoss()
                walletItemListener?.onWalletItem(coinState)
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.adCount.collect { count ->
                    binding.countText.text = count.toString()
                    // The percentage is computed in float and then truncated. For example, 2
                    // watched of 3 gives 200/3 = 66.6, which shows as 66.
                    val progress = (count * 100.0f / viewModel.failureCount.value.toFloat()).toInt()
                    binding.progressBar.progress = progress
                    // This branch has no else, so once the hint and icon are changed here, nothing
                    // in this collector restores them.
                    if (count >= viewModel.failureCount.value) {
                        binding.hintText.text = StringUtils.process("", "")
                        binding.iconView.setGone()
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.failureCount.collect { count ->
                    binding.totalText.text = "/$count"
                    // Progress is recomputed when the goal changes, using the current ad count.
                    // For example, 4 of 5 gives 80.
                    binding.progressBar.progress = (viewModel.adCount.value * 100.0f / count).toInt()
                }
            }
        }

        // Refresh the ad count whenever a task record event arrives
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRecord ->
            viewModel.adCount.value = WalletManager.instance.getAdCount()
            // When the goal is reached, an analytics event is reported. Otherwise a toast shows
            // how many ads remain; for example, 2 watched of 5 shows 3.
            if (viewModel.adCount.value >= viewModel.failureCount.value) {
                EventReporter.reportEvent("", "", AnalyticsEvents)
            } else {
                val remaining = viewModel.failureCount.value - viewModel.adCount.value
                ToastHelper.show(StringUtils.process("", "") + remaining + StringUtils.process("", ""))
            }
        }

        // Starts the hourly countdown and a spinning animation on spinView.
        startHourTask()
        binding.spinView.setVisible()
        binding.spinView.createRotationAnimator().start()
    }

    private fun startHourTask() {
        lifecycleScope.launch {
            // One hour in milliseconds.
            val timeWindow = 3600000L
            val walletManager = WalletManager.instance
            val lastSyncTime = walletManager.getLastSyncTime()
            val timeTracker = TimeTracker.instance
            
            // Start a new one-hour window once the previous one has passed
            if (lastSyncTime + timeWindow < timeTracker.elapsedMillis()) {
                walletManager.setLastSyncTime(timeTracker.elapsedMillis())
            }
            
            // Whole seconds left in the window, truncated toward zero. For example, lastSync
            // 1,000,000 and now 2,800,000 give (4,600,000 - 2,800,000) / 1000 = 1800 seconds.
            // Right after a reset this is 3600.
            val delaySeconds = ((walletManager.getLastSyncTime() + timeWindow - timeTracker.elapsedMillis()) / 1000).toInt()
            
            // Each tick writes the formatted remaining time to hourText. On finish, the window is
            // passed on as an Int, which holds 3,600,000 without overflow.
            CountdownTimer.instance.startCountdown(
                delaySeconds,
                lifecycleScope,
                onTick = { binding.hourText.text = timeTracker.formatDuration(it) + StringUtils.process("", "") },
                onFinish = { launchHourTick(timeWindow.toInt()) }

            )
        }
    }

    private fun launchHourTick(timeWindow: Int) {
        lifecycleScope.launch {
            // Truncation in delaySeconds can make the countdown end up to a second before the
            // window closes. Waiting one second lets the check below see the window as passed.
            delay(1000L)
            val walletManager = WalletManager.instance
            val lastSyncTime = walletManager.getLastSyncTime()
            val timeTracker = TimeTracker.instance
            
            // Only when the window has passed is a new one opened and the countdown restarted.
            // Otherwise this coroutine ends and no countdown is running.
            if (lastSyncTime + timeWindow <= timeTracker.elapsedMillis()) {
                walletManager.getAdCount().let { count ->
                    if (count < 5) {
                        walletManager.consumeAdCount()
                        binding.progressBar.progress = 0
                        binding.countText.text = walletManager.getAdCount().toString()
                        binding.totalText.text = "/5"
                    }
                }
                // Stamping the new window start before startHourTask keeps its reset check false,
                // so the next countdown runs a full 3600 seconds.
                walletManager.setLastSyncTime(timeTracker.elapsedMillis())
                startHourTask()
            }
        }
    }

    private fun adAd() {
        Analytics.trackEvent(StringUtils.process("", ""))
        notifyHostRequestRefresh()
        
        val callback = object : AdLoadCallback {
            override fun onLoaded(adAdapter: AdAdapter) {
                // The ad is shown only while the fragment is attached to an activity. Otherwise
                // the loaded adapter is not used.
                activity?.let { hostActivity ->
                    refreshCountdown()
                    adAdapter.show2(hostActivity, binding.rootLayout, object : AdEventListener {
                        override fun onShow() {
                        }
                        
                        override fun onClick() {
                            // On click, the screen info and the banner height dimension are passed
                            // to reportSize together with the constant 1040.
                            val screenInfo = DisplayUtils.getScreenInfo(hostActivity)
                            val minHeight = resources.getDimension(R.dimen.ad_banner_height).toInt()
                            AdLoader.instance.reportSize(1040, screenInfo, minHeight)
                        }
                        
                        // A show failure refreshes the countdown and reports an event, the same as
                        // a load failure in onAdFailed.
                        override fun onFail(adError: AdError) {
                            refreshCountdown()
                            EventReporter.reportEvent("", "", AnalyticsEvents)
                        }
                        
                        // Receives the ad's report data and validates the report params. It then
                        // shows a hint and finishes the task with an AdRecord built from the same
                        // values. Last, it publishes a new ReviewPrompt on the event bus through
                        // CoinEventReporter, with 0L as the final argument.
                        override fun reportAdEvent(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdReporter.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                            showHint(StringUtils.process("", ""))
                            TaskManagerImpl.instance.finishTask(
                                StringUtils.process("", ""),
                                AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                            )
                            val reviewPrompt = ReviewPrompt()
                            val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                            CoinEventReporter.reportEvent(
                                "",
                                "",
                                ReviewPrompt::class.java.name,
                                eventBus,
                                ReviewPrompt::class.java.name,
                                reviewPrompt,
                                0L
                            )
                        }
                    })
                }
            }
            
            override fun onAdFailed() {
                refreshCountdown()
                EventReporter.reportEvent("", "", AnalyticsEvents)
            }
        }
        
        // The callback above handles both outcomes: onLoaded shows the ad, and onAdFailed
        // refreshes the countdown and reports an event.
        AdLoader.instance.requestAd(2000, callback = callback, scope = lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // The countdown is refreshed each time the fragment resumes.
        refreshCountdown()
    }
}
