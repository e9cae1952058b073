/*
 * Shows a loaded ad in the wallet fragment's ad container with an AdEventListener for that
 * fragment, and on failure dismisses the host dialog and reports the ad-failed event.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdCallback
import app.analytics.Analytics
import app.reward.UiMessages
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

class AdShowCallback(private val walletFragment: CoinWalletFragment) : AdCallback {

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        Analytics.trackView(StringUtils.process("", ""))

        // requireActivity throws if the fragment is no longer attached when the load result
        // arrives.
        val activity = walletFragment.requireActivity()
        val adView = walletFragment.binding.adContainer
        adFlyweight.show2(activity, adView, AdEventListener(walletFragment))
    }

    override fun onAdFailed()
    {
        Analytics.trackView(StringUtils.process("", ""))

        walletFragment.notifyHostDialogDismissed()
        UiMessages.report("","", AnalyticsEvents.adFailed)
    }
}
