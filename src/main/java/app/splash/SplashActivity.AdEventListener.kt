/*
 * Handles a splash ad's show, close, failure and click-report callbacks for a SplashActivity,
 * reading and writing its binding, currentAd, needsRefresh and logPrefix. Closing hides the splash
 * layout and may close the current ad later. A failure or a reported event passes control back
 * through startDelayedLaunch.
 */
package app.splash

import app.adkit.CloseableAd
import app.adkit.ReportChecker
import app.analytics.Analytics
import app.text.Strings
import app.util2.setGone
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdEventListener(
    private val activity: SplashActivity
): app.adkit.AdEventListener {
    override fun onShow() {
        Analytics.EventReporter.trackShow(activity.logPrefix + Strings.decode("", ""))
        activity.needsRefresh = true
    }

    override fun onAdClose() {
        setGone(activity.binding.splashLayout)
        val logPrefix = activity.logPrefix
        Analytics.EventReporter.trackClose(logPrefix + Strings.decode("", ""))
        if (activity.currentAd is CloseableAd) {
            // Close the dismissed ad after five seconds.
            activity.lifecycleScope.launch {
                delay(5 * 1000L)
                // currentAd is read again after the delay, so whatever ad it holds at that moment
                // is closed, and a null there is skipped.
                val ad = activity.currentAd
                val closeable = ad as CloseableAd?
                closeable?.close()
            }
        }
    }

    override fun onFail(adError: AdError) {
        activity.startDelayedLaunch()
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        // The parameters are checked before the container is hidden and the launch continues.
        ReportChecker.checkReportParams(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        setGone(activity.binding.adContainer)
        Analytics.EventReporter.trackClick(activity.logPrefix + Strings.decode("", ""))
        activity.startDelayedLaunch()
    }
}
