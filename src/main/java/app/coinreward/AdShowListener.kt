/*
 * Listens to events from a shown ad for one task. When the ad reports its event, the listener
 * forwards the report to AdReporter and the dialog pays the task's reward coins.
 */
package app.coinreward

import ad.AdReporter
import errors.AdError
import adbase.AdEventListener
import app.reward2.TaskRecord

//广告展示回调
class AdShowListener(
    private val dialog: CoinRewardDialog,
    private val taskItem: TaskRecord
) : AdEventListener {
    override fun onShow() {
    }

    override fun onClose() {
    }

    override fun onFail(adError: AdError) {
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
        // Only uuid, adId and requestId are forwarded here. Coins are granted on every report
        // call, right after reporting.
        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
        dialog.rewardCoins(taskItem.reward)
    }
}
