/*
 * Handles ad loading for the withdraw screen: on success it hides loading and shows the ad in the
 * binding's ad container with a new AdEventListener; on failure it reports and hides loading.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdListener
import app.util2.AnalyticsEvents
import report.EventReporter

class AdLoadListener(private val fragment: WithdrawFragment) : AdListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        fragment.hideLoading()
        adFlyweight.show2(
            fragment.requireActivity(),
            fragment.binding.adContainer,
            AdEventListener(fragment)
        )
    }

    override fun onAdFailed() {
        EventReporter.report("", "", AnalyticsEvents)
        fragment.hideLoading()
    }
}
