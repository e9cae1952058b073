/*
 * Handles ad events by acting only on reports: each report's parameters are checked, then the
 * activity's reward is refreshed if refreshOnReport is set.
 */
package app.reward3

import adbase.AdEventListener
import app.ads.AdReportChecker
import api.errors.ApiError

class AdLoadListener(
    private val refreshOnReport: Boolean,
    private val activity: RewardActivity,
) : AdEventListener {
    /**
     * The show, click and failure callbacks are left empty, so only reportAdEvent has any effect.
     */
    override fun onShow() {
    }

    override fun onClick() {
    }

    override fun onFail(adError: ApiError) {}

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        if (refreshOnReport) {
            activity.refreshReward()
        }
    }
}
