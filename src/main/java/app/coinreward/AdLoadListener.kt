package app.coinreward

import adload.AdLoadCallback
import adload.AdLoader
import D4eDeee648e.AdAdapter
import D4eDeee648e.AdEventListener
import ads.ReportChecker
import app.analytics.EventReporter
import base.ActivityHolder
import errors.ApiError

internal class AdLoadListener(
    private val coinRewardDialog: CoinRewardDialog
) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        // 广告请求成功
        AdLoader.Config.instance.logAdEvent(1020)
        EventReporter.trackOpen(coinRewardDialog.eventName + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", ""))
        ActivityHolder.Instance.getInstanceLazy().currentActivity?.let {
            adFlyweight.show2(it, coinRewardDialog.binding.layout, RewardAdCallback(coinRewardDialog))
        }
    }

    override fun onAdFailed() {
        // 广告请求失败
        AdLoader.Config.instance.logAdEvent(1020)
    }

    internal class RewardAdCallback(
        private val coinRewardDialog: CoinRewardDialog
    ) : AdEventListener {
        override fun onShow() {
            // 广告展示
        }

        override fun onDismiss() {
            // 广告关闭
            EventReporter.trackDismiss(coinRewardDialog.eventName + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", ""))
        }

        override fun onFail(adError: ApiError) {
            // 广告展示失败
        }

        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackReward(coinRewardDialog.eventName + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", ""))
        }
    }
}
