package app.ads.dialog

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportChecker
import api.errors.AdError
import app.ads.AdFallOutCallback
import app.ads2.AdRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the slot's ad (null when none came) to the novice dialog that waits for it. */
class LoadRewardCallback(private val continuation: Continuation<AdAdapter?>) : AdFallOutCallback {
    override fun onLoaded(adFlyweight: AdAdapter) = continuation.resume(adFlyweight)

    override fun onAdFailed() = continuation.resume(null)
}

typealias LoadSecondaryCallback = LoadRewardCallback

/** Follows the ad the novice dialog chose: its report finishes the novice task, its close takes the spinner away. */
class RewardAdCallback(private val dialog: NoviceRewardDialog) : AdEventListener {
    override fun onClose() {
        dialog.rewardDialog.dismissAllowingStateLoss()
        dialog.markInitialized()
    }

    override fun onFail(adError: AdError) {
        dialog.rewardDialog.dismissAllowingStateLoss()
        dialog.binding.claimButton.isClickable = true
    }

    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        FirstTaskConfig.statusInfo = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        dialog.initViews()
    }
}
