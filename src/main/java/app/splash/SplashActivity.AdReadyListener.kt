/*
 * Records the ad-loading result on the SplashActivity: a ready ad is stored as currentAd and
 * isEligibleForDelayedLaunch becomes true, while failure sets it false. Both paths call onReady
 * last.
 */
package app.splash

import adbase.AdAdapter
import app.ads.AdFailedListener
import app.analytics.Analytics
import app.text.Strings

internal class AdReadyListener(
    private val activity: SplashActivity,
    private val onReady: () -> Unit
) : AdFailedListener {
    override fun onAdReady(adFlyweight: AdAdapter) {
        Analytics.EventReporter.trackEvent(activity.logPrefix + Strings.decode("", ""))
        activity.currentAd = adFlyweight
        activity.isEligibleForDelayedLaunch.value = true
        onReady()
    }

    override fun onAdFailed() {
        Analytics.EventReporter.trackEvent(activity.logPrefix + Strings.decode("", ""))
        activity.isEligibleForDelayedLaunch.value = false
        onReady()
    }
}
