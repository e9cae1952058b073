package app.ads.dialog

import adbase.AdAdapter
import adsdk.AdEventListener
import adsdk.AdReportValidator
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoadCallbacks
import app.ads.AdLoader
import app.analytics.EventReporter
import app.coinreward.AdAvailabilityChecker
import app.reward.task.StatsHolder
import app.reward.task.StatsTask
import app.reward3.WalletManager
import app.response.SyncClock
import app.util2.Countdown
import app.util2.ViewUtils
import ZenmeTix.StringUtils
import kotlinx.coroutines.delay
import tracking.ActivityTracker

// Listener for the main ad: logs its events and starts the countdown once it is closed.
class PrimaryAdListener(var owner: BaseBindingActivity) : AdEventListener {

    override fun onFail(adError: AdError) {
        // no-op
    }

    override fun onShow() {
        EventReporter.trackEvent(owner.getAdKey() + StringUtils.decode("", ""))
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackReport(owner.getAdKey() + StringUtils.decode("", ""))
        if (!owner.isNavigating) {
            owner.showFallbackDialog()
        }
    }

    override fun onClosed() {
        EventReporter.trackEvent(owner.getAdKey() + StringUtils.decode("", ""))
        Countdown.startCountdown(8, owner.lifecycleScope, TimerLabelUpdater(owner), onFinish = FallbackAction(owner))
    }
}

// Updates the countdown label on each tick.
class TimerLabelUpdater(var owner1: BaseBindingActivity) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if (value == 0) {
            ViewUtils.applyStrikethrough(owner1.getBinding().timerLabel)
            return
        }
        owner1.getBinding().timerLabel.setText(value.toString() + StringUtils.decode("", ""))
    }
}

// Runs when the countdown ends; shows the fallback dialog unless navigation is in progress.
class FallbackAction(var owner2: BaseBindingActivity) : () -> Unit {

    override fun invoke() {
        if (!owner2.isNavigating) {
            owner2.showFallbackDialog()
        }
    }
}

// Waits five seconds, then loads another ad unless AdAvailabilityChecker.isAvailable() is true.
class DelayedAdLoadTask(var owner3: BaseBindingActivity) {

    suspend operator fun invoke() {
        runDelayed()
    }

    private suspend fun runDelayed() {
        delay(5_000)
        if (AdAvailabilityChecker.isAvailable()) {
            return
        }

        EventReporter.trackWarning(owner3.getAdKey() + StringUtils.decode("", ""))
        load()
    }

    private fun load() {
        AdLoader.instance.loadAd(1024, callback = AdLoadCallback(owner3), scope = owner3.lifecycleScope)
    }
}

// Shows the loaded ad in the binding's layout of the current activity.
class AdLoadCallback(var owner4: BaseBindingActivity) : AdLoadCallbacks {

    override fun onAdFailed() {
        // no-op
    }

    override fun onLoaded(adFlyweight: AdAdapter) {
        EventReporter.trackError(owner4.getAdKey() + StringUtils.decode("", ""))
        val activity = ActivityTracker.instanceLazy.currentActivity
        if (activity != null) {
            adFlyweight.show2(activity, owner4.getBinding().layout, AdSessionListener(owner4))
        }
    }
}

// Listener for the delayed ad; only logs its events.
class AdSessionListener(var owner5: BaseBindingActivity) : AdEventListener {

    override fun onFail(adError: AdError) {
        // no-op
    }

    override fun onShow() {
        EventReporter.trackEvent(owner5.getAdKey() + StringUtils.decode("", ""))
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackReport(owner5.getAdKey() + StringUtils.decode("", ""))
    }

    override fun onClosed() {
        EventReporter.trackEvent(owner5.getAdKey() + StringUtils.decode("", ""))
    }
}

// Submits the stats task and stores the sync clock's time in the wallet manager.
class AdStartupTask {
    operator fun invoke() {
        val statsHolder = StatsHolder.instance
        statsHolder.submitTask(StatsTask.instance, onComplete = null)
        WalletManager.instance.setLastSyncTime(SyncClock.instance.elapsedMillis())
    }
}
