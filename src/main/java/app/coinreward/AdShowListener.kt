package app.coinreward

import ad.AdReporter
import aderror.AdError
import ad.AdShowCallback
import app.reward2.TaskRecord

//广告展示回调
class AdShowListener(
    private val dialog: CoinRewardDialog,
    private val taskItem: TaskRecord
) : AdShowCallback {
    override fun onShow() {
    }

    override fun onDismiss() {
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
        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
        dialog.grantCoinsOf(taskItem.position)
    }
}
