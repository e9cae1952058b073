/*
 * Shows a loaded ad over the dialog and grants the task's coins when the ad reports its event. On
 * a successful load, a coroutine waits for the dialog to be resumed. It then shows the ad in the
 * dialog's activity, using the dialog's root view. Show, click and failure callbacks do nothing.
 * reportAdEvent forwards the identifiers to AdReporter and then credits taskRecord.coins.
 */
package app.coinreward

import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoadListener
import app.reward2.TaskRecord
import adbase.AdAdapter
import adbase.AdEventListener
import adsdk.AdReporter

class ShowAdLoadListener(
    private val dialog: CoinRewardDialog,
    private val taskRecord: TaskRecord
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        // launchWhenResumed suspends the block until the lifecycle is at least resumed, so the ad
        // is not shown while the dialog is paused.
        dialog.lifecycleScope.launchWhenResumed {
            // If activity is null, nothing is shown and no coins are granted.
            dialog.activity?.also { activity ->
                adFlyweight.show(activity, with(CoinRewardDialog) {
                    dialog.binding.root
                }, object : AdEventListener {

                    override fun onShow() {
                    }

                    override fun onAdClicked() {
                    }

                    override fun onFail(error: AdError) {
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
                        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                        // Grant the task's reward once the ad event has been reported
                        with(CoinRewardDialog) {
                            dialog.rewardCoins(taskRecord.coins)
                        }
                    }
                })
            }
        }
    }

    /**
     * A failed load is ignored, so no reward follows.
     */
    override fun onAdFailed() = Unit
}
