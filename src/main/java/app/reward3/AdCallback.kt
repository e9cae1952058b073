/*
 * Listens to ad events for a CoinWidgetActivity. When an ad reports its event, the parameters are
 * checked and, if showReward is set, the reward dialog opens. Dismissing the ad closes the
 * activity's loading dialog.
 */
package app.reward3

import app.adsdk.AdError
import adbase.AdEventListener
import app.adevent.ReportChecker

class AdCallback(private val activity: CoinWidgetActivity, private val showReward: Boolean) : AdEventListener {
    override fun onShow() {}

    override fun onFail(adError: AdError) {}

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ReportChecker.checkReportParams(
            "", "", uuid, "", "", adId, "", "", requestId
        )
        // The reward dialog opens only after the report check, and only when the constructor flag
        // allows it.
        if (showReward){
            CoinWidgetActivity.openRewardDialog(activity)
        }
    }
    override fun onDismiss() {
        activity.loadingDialog.dismissAllowingStateLoss()
    }


}
