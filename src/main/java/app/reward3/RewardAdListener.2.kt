/*
 * Ad listener for the wallet fragment that closes its loading dialog on dismiss and ignores show
 * and failure. On each reported ad event it checks the report parameters, then opens the withdraw
 * sheet only when the constructor flag is true.
 */
package app.reward3

import adbase.AdEventListener
import ads.AdReportChecker
import api.ApiError

class RewardAdListener(
    private val fragment: WalletFragment,
    private val showWithdrawSheet: Boolean
) : AdEventListener {

    override fun onShow() {
    }

    override fun onDismiss() {
        fragment.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onFail(adError: ApiError) {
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
        AdReportChecker.checkReportParams(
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
        if (showWithdrawSheet) showWithdrawSheetOf(fragment)
    }
}
