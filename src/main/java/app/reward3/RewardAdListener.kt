/*
 * Ad listener that ignores failure, close and show events and acts only when the ad event is
 * reported.
 */
package app.reward3

import adbase.AdEventListener
import app.ads.ReportChecker
import api.errors.ApiError

class RewardAdListener(
    private val shouldOpenWithdraw: Boolean,
    private val fragment: WalletFragment
) : AdEventListener {

    override fun onFail(adError: ApiError) {}
    override fun onClose() {}
    override fun onShow() {}
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // After the report parameters are checked, the withdraw dialog opens only if the listener
        // was built with shouldOpenWithdraw true.
        ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        if (shouldOpenWithdraw) {
            fragment.openWithdrawDialog()
        }
    }
}
