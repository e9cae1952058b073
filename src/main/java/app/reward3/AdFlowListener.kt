/*
 * Loads an ad for CheckInDialog, clearing its loading state on either outcome and showing a loaded
 * ad through AdFlowEventListener.
 */
package app.reward3

import adbase.AdAdapter
import ads.AdListener
import app.reward.EventReporter
import app.util2.AnalyticsEvents

class AdFlowListener(private val owner: CheckInDialog) : AdListener {

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        owner.hideLoading()
        // requireActivity throws if the dialog is no longer attached to an activity.
        adFlyweight.show(
            owner.requireActivity(),
            owner.binding.adContainer,
            AdFlowEventListener(owner)
        )
    }

    override fun onAdFailed() {
        EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
        owner.hideLoading()
    }
}
