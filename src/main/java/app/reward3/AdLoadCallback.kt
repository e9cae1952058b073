/*
 * Load listener that hides the wallet screen's loading state and shows the loaded ad in the
 * binding's ad container, with an AdEventListener handling its events.
 */
package app.reward3

import app.ads.AdLoadListener
import adbase.AdAdapter
import app.reward.EventReporter
import app.util2.AnalyticsEvents

class AdLoadCallback(private val ctx: CoinWalletFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        ctx.hideLoading()
        adFlyweight.show2(
            ctx.requireActivity(), ctx.binding.adContainer,
            AdEventListener(ctx)
        )
    }

    /**
     * A failed load reports an analytics event and still hides the loading state.
     */
    override fun onAdFailed() {
        EventReporter.report(
            "",
            "",
            AnalyticsEvents
        )
        ctx.hideLoading()
    }
}
