/*
 * Shows an ad after a one-second pause, rendered into the binding's layout, and handles its
 * callbacks. Each callback but the failure one records an analytics event keyed by adKey.
 * Dismissal closes the ad dialog, calls markInitialized and starts delayedAdLoadTask. Failure
 * closes the dialog, reports AD_FAIL and makes the button clickable again. The report callback
 * stores the ad's details in FirstTaskConfig.statusInfo and then calls loadAd.
 */
package app.ads.dialog

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReporter
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads2.AdRecord
import app.analytics.EventReporter
import app.reward.UiMessages
import app.util2.AnalyticsEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ZenmeTix.StringUtils

class AdShowFragment {
    private suspend fun delayedAdShowRoutine(adFlyweight: AdAdapter) {
        // Suspends for 1000 ms before showing, so the caller must run this inside a coroutine.
        delay(1000L)
        adFlyweight.show2(
            requireActivity(),
            getBinding(this@AdShowFragment).layout,
            object : AdEventListener {
                override fun onShow() {
                    EventReporter.trackShow(adKey + StringUtils.decode("", ""))
                }

                override fun onDismiss() {
                    // dismissAllowingStateLoss does not throw if the host's state has already been
                    // saved.
                    peekAdDialog(this@AdShowFragment).dismissAllowingStateLoss()
                    markInitialized()
                    EventReporter.trackDismiss(adKey + StringUtils.decode("", ""))
                    // The launch is bound to the owner's lifecycle and is cancelled if that
                    // lifecycle is destroyed first.
                    lifecycleScope.launch {
                        delayedAdLoadTask(this@AdShowFragment)
                    }
                }

                override fun onFail(adError: AdError) {
                    peekAdDialog(this@AdShowFragment).dismissAllowingStateLoss()
                    UiMessages.report(
                        "",
                        "",
                        AnalyticsEvents.AD_FAIL
                    )
                    getBinding(this@AdShowFragment).button.isClickable = true
                }

                override fun reportAdEvent(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    AdReporter.checkReportParams(
                        "",
                        "",
                        uuid,
                        "",
                        "",
                        adId,
                        "",
                        "",
                        requestId
                    )
                    EventReporter.trackLoad(adKey + StringUtils.decode("", ""))
                    val adRecord =
                        AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                    // Overwrites whatever record was stored before, so only the latest reported ad
                    // is kept.
                    FirstTaskConfig.statusInfo = adRecord
                    AdLoader.getInstanceHolder().loadAd(1020)
                }

            }
        )
    }

}
