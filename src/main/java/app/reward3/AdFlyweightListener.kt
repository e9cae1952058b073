/*
 * Shows a rewarded ad for a RewardDialog. Once the ad loads, it is displayed in the dialog's frame
 * with an AdLoadListener attached. If loading fails, the reward is disabled and an error is
 * reported.
 */
package app.reward3

import adbase.AdAdapter
import adloading.AdCallback
import app.analytics.Analytics
import app.reward.UiMessages
import app.util2.AnalyticsEvents
import strings.Strings

class AdFlyweightListener(private val dialog: RewardDialog) : AdCallback {

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        Analytics.EventReporter.trackLogin(Strings.decode("", ""))
        val frameLayout = dialog.binding.frame
        adFlyweight.show2(dialog, frameLayout, AdLoadListener(dialog))
    }

    override fun onAdFailed() {
        Analytics.EventReporter.trackLogin(Strings.decode("", ""))
        dialog.disableReward()
        UiMessages.report("", "", AnalyticsEvents.ERROR_EVENT)
    }
}
