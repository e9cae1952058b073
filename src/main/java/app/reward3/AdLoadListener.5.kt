/*
 * Clears CheckInDialog's loading state once an ad loads or fails, and shows a loaded ad through
 * AdEventListener.
 */
package app.reward3

import adbase.AdAdapter
import ads.AdListener
import app.reward.EventReporter
import app.util2.AnalyticsEvents

class AdLoadListener(
    private val owner: CheckInDialog
) : AdListener {

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        owner.hideLoading()
        // A detached dialog skips the show, so requireActivity below cannot throw; loading is
        // hidden either way.
        if (owner.activity != null) {
            adFlyweight.show(
                owner.requireActivity(),
                owner.binding.adContainer,
                AdEventListener(owner)
            )
        }
    }

    override fun onAdFailed() {
        EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
        owner.hideLoading()
    }
}
