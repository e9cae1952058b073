/*
 * Listens to a reward ad's events for a RewardAdDialog and hides the dialog's close button when
 * the ad fails or reports an event; showing and closing need no action.
 */
package app.coinreward

import api.errors.AdError
import adbase.AdEventListener
import app.ads.listener.AdReportChecker
import app.util2.ViewUtils

class AdCallback(private val dialog: RewardAdDialog) : AdEventListener {
    override fun onShow() {
    }

    override fun onClose() {
    }

    override fun onFail(error: AdError) {
        ViewUtils.setGone(dialog.binding.closeButton)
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
        // Only the uuid, ad id and request id are passed in for checking before the button is
        // hidden.
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        ViewUtils.setGone(dialog.binding.closeButton)
    }

}
