/*
 * Handles banner ad callbacks for CoinWidgetActivity. A successful load logs an analytics event
 * and shows the ad in the binding's adContainer. A failure logs an event, shows the withdraw
 * fallback and reports FAILED.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdListener
import app.analytics.Analytics
import app.reward.UiMessages
import app.strings.Strings
import app.util2.AnalyticsEvents

class CoinWidgetActivity {
    // Shows a loaded ad in the activity's container, or falls back when none loads.
    class BannerAdListener(private val activity: CoinWidgetActivity) : AdListener {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            Analytics.logEvent(Strings.process("", ""))
            val layout = activity.binding.adContainer
            // Later events from the shown ad go to a WithdrawAdListener bound to the same
            // activity.
            adFlyweight.show(activity, layout, WithdrawAdListener(activity))
        }

        override fun onAdFailed() {
            Analytics.logEvent(Strings.process("", ""))
            activity.showWithdrawFallback()
            UiMessages.report("", "", AnalyticsEvents.FAILED)
        }
    }
}
