/*
 * Adapts the Baidu reward video SDK to the flyweight ad base class: load() and showAd() drive the
 * SDK object, and its callbacks become the base class's load, show, click, dismiss and reward
 * reports. The SDK object is built lazily with this adapter as its listener, so it exists only
 * once load, show or a callback first reads it.
 */
package ads.baidu.adapter

import adbase.AbstractFlyweightAd
import ads.sdk.AppEnv
import adbase.AdEventListener
import adbase.AdInfo
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import text.Strings
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.RewardVideoAd

class RewardVideoAdapter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo),
    RewardVideoAd.RewardVideoAdListener, RewardAwareAd {
    /**
     * Kept as a Lazy so the rewardVideoAd delegate below shares it; the SDK object is created on
     * first read, not at construction.
     */
    private val rewardVideoAdLazy = lazy {
        RewardVideoAd(
            AppEnv.shared.context,
            adInfo.placementId,
            this
        )
    }
    /**
     * Stays null until setRewardVerifyCallback is called; a verified reward still reaches
     * onRewarded without it.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun onVideoDownloadSuccess() {
        // 视频下载完成
    }

    override fun onVideoDownloadFailed() {
        // 视频下载失败
    }

    override fun onAdShow() {
        // 展示广告
        reportShow(ecpm = kotlin.run {
            // ecpmLevel is a text price scaled by 100, e.g. "1.5" gives "150.0"; when it is null
            // or empty the decoded default string is reported instead.
            var ecpm = Strings.decode("", "")
            if (!rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
                ecpm = ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
            }
            ecpm
        })
    }

    override fun onAdClick() {
        run {
            // 广告点击
            reportClick(ecpm = kotlin.run {
                var ecpm = Strings.decode("", "")
                if (!rewardVideoAd.ecpmLevel.isNullOrEmpty()) {
                    ecpm = ((rewardVideoAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
                }
                ecpm
            })
        }
    }

    override fun onAdClose(playScale: Float) {
        // 广告关闭
        onDismissed()
    }

    override fun onAdFailed(error: String?) {
        // The SDK passes only a message, so the code reported is always -1.
        reportLoadError(-1, error)
    }

    override fun onAdLoaded() {
        // Unlike show and click, a missing or empty ecpmLevel here is reported as "0.0".
        reportLoadSuccess(ecpm = ((rewardVideoAd.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
    }

    override fun playCompletion() {
        // 播放完成

    }

    override fun load() {
        super.load()
        // The outcome arrives later through onAdLoaded or onAdFailed.
        rewardVideoAd.load()
    }

    override fun setRewardVerifyCallback(rewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = rewardVerifyCallback
    }

    override fun onRewardVerify(verify: Boolean) {
        // A false verify grants nothing; when true, the registered callback, if any, runs before
        // the base onRewarded.
        if (verify) {
            rewardVerifyCallback?.onVerified()
            onRewarded()
        }
    }

    override fun onAdSkip(playScale: Float) {
        // 广告跳过
    }

    val rewardVideoAd: RewardVideoAd by rewardVideoAdLazy

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The activity, parent view and listener are unused; the SDK presents the video itself.
        rewardVideoAd.show()
    }
}
