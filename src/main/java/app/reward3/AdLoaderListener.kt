/*
 * Clears the screen's loading state after an ad load; a loaded ad is shown in adContainer with an
 * AdEventCallback, and a failure is logged.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdLoadCallback
import app.reward.UiMessages.EventReporter
import app.util2.AnalyticsEvents

class AdLoaderListener (private val screen: RewardFragment) : AdLoadCallback {

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        screen.hideLoading()
        adFlyweight.show2(screen, screen.binding.adContainer, AdEventCallback(screen))
    }


    override fun onAdFailed() {
        EventReporter.report("", "", AnalyticsEvents.event)
        screen.hideLoading()
    }

}
