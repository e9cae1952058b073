/*
 * Wraps a Kuaishou reward video ad and acts as both its load listener and its interaction
 * listener. load() requests the ad, and onRewardVideoAdLoad keeps the first result in
 * rewardVideoAd and attaches this object for playback events. showAd plays whatever is stored, so
 * it does nothing before a successful load. The reward verify callback is read only when the SDK
 * verifies the reward, so it must be set before then. Playback start counts as the show, and
 * closing the page becomes onDismissed.
 */
package app.ads.kuaishou

import adbase.AdEventListener
import adbase.AdInfo
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import api.errors.ApiError9003
import android.app.Activity
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class RewardVideoAdWrapper(adInfo: AdInfo) :
    KsBaseAdPresenter(adInfo),
    KsLoadManager.RewardVideoAdListener,
    KsRewardVideoAd.RewardAdInteractionListener, RewardAwareAd {
    var rewardVideoAd: KsRewardVideoAd? = null
    /**
     * Stays null until setRewardVerifyCallback runs, and then verification only calls onRewarded.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, this)
    }

    override fun setRewardVerifyCallback(callback: RewardVerifyCallback) {
        rewardVerifyCallback = callback
    }

    override fun showAd(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) {
        //显示广告
        val playConfig: KsVideoPlayConfig = KsVideoPlayConfig.Builder().build()
        rewardVideoAd?.showRewardVideoAd(activity,playConfig)
    }

    override fun onError(code: Int, msg: String?) {
        reportLoadError(code, msg)
    }

    override fun onRewardVideoAdLoad(p0: List<KsRewardVideoAd?>?) {
        if(p0.isNullOrEmpty()) {
            handleLoadError(ApiError9003())
            return
        }
        // Only the first entry is kept. A null entry leaves rewardVideoAd null and reports an ECPM
        // of 0, and an ECPM of 8 is passed as 800.
        for (ad : KsRewardVideoAd? in p0) {
            rewardVideoAd = ad
            rewardVideoAd?.setRewardAdInteractionListener(this)
            reportLoaded(((rewardVideoAd?.getECPM() ?: 0) * 100).formatEcpm())
            break
        }
    }

    override fun onRewardVideoResult(p0: List<KsRewardVideoAd?>?) {

    }

    override fun onVideoPlayStart() {
        reportShow(((rewardVideoAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }

    /**
     * This no-argument variant does nothing. Only the map variant below grants the reward.
     */
    override fun onRewardVerify() {
    }

    override fun onRewardVerify(p0: MutableMap<String, Any>?) {
        // The caller's callback is notified before the base presenter's onRewarded.
        rewardVerifyCallback?.onVerified()
        onRewarded()
    }

    override fun onAdClicked() {
        reportClick(((rewardVideoAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onPageDismiss() {
       onDismissed()
    }

    override fun onVideoSkipToEnd(p0: Long) {
    }

    override fun onRewardStepVerify(p0: Int, p1: Int) {
    }

    override fun onExtraRewardVerify(p0: Int) {
    }
}
