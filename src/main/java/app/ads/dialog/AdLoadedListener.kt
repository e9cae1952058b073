/*
 * Shows a freshly loaded ad inside the loading dialog's ad container. The host is the activity the
 * shared base UI holder reports as current. Load, click and report events each send an analytics
 * track call. Report events first pass their identifiers to the report helper.
 */
package app.ads.dialog

import ads.AdLoadListener
import analytics.Analytics
import app.base.BaseUi
import adbase.AdAdapter
import adbase.AdEventListener
import core.AdReportHelper
import errors.AdError
import strings.StringDecoder

class AdLoadedListener(
    private val bindingActivity: LoadingDialogFragment
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        Analytics.trackLoad(StringDecoder.decode("", ""))
        // With no current activity, the ad is never shown and only the load was tracked.
        BaseUi.Holder.getInstanceLazy().currentActivity?.let {
            val layout = bindingActivity.binding.adContainer
            adFlyweight.show2(
                it,
                layout,
                object : AdEventListener {
                    override fun onShow() = Unit

                    override fun onAdClicked() {
                        Analytics.trackClick(StringDecoder.decode("", ""))
                    }

                    override fun onFail(adError: AdError) = Unit

                    override fun reportAdEvent(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        // Only uuid, adId and requestId are forwarded; slot, platform, price and
                        // activity time go unused.
                        AdReportHelper.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                        Analytics.trackReport(StringDecoder.decode("", ""))
                    }
                }
            )
        }
    }

    override fun onAdFailed() = Unit
}
