/*
 * Handles the coin reward dialog's ad. Once an ad loads, it logs an open event and shows the ad in
 * the dialog's ad container. RewardAdCallback logs a dismiss when the ad closes, and a reward
 * after a parameter check on each reported ad event. Event names are the dialog's getEventName()
 * plus a suffix, and load or show failures do nothing.
 */
package app.coinreward

import app.ads.AdListener
import adbase.AdAdapter
import adbase.AdEventListener
import ads.ReportChecker
import errors.AdError
import app.analytics.EventReporter

internal class AdLoadListener(
    private val coinRewardDialog: CoinRewardDialog
) : AdListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        // 广告请求成功
        EventReporter.trackOpen(coinRewardDialog.getEventName() + ZenmeTix.StringUtils.process("", ""))
        // Without an attached activity the ad is not shown, although the open event has already
        // been logged.
        coinRewardDialog.activity?.let {
            adFlyweight.show2(it, coinRewardDialog.binding.adContainer, RewardAdCallback(coinRewardDialog))
        }
    }

    override fun onAdFailed() {
        // 广告请求失败
    }

    internal class RewardAdCallback(
        private val coinRewardDialog: CoinRewardDialog
    ) : AdEventListener {
        override fun onShow() {
            // 广告展示
        }

        override fun onClose() {
            // 广告关闭
            EventReporter.trackDismiss(coinRewardDialog.getEventName() + ZenmeTix.StringUtils.process("", ""))
        }

        override fun onFail(adError: AdError) {
            // 广告展示失败
        }

        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackReward(coinRewardDialog.getEventName() + ZenmeTix.StringUtils.process("", ""))
        }
    }
}
