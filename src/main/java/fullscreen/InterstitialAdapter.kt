/*
 * Wraps the SDK's UnifiedInterstitialAD as a fullscreen flyweight ad. The init block creates the
 * ad with this object as both ad listener and media listener, load() sets a video option and
 * requests the ad, and showAd() displays it. SDK callbacks feed the base-class reporting: no-ad
 * becomes a load error, and exposure and click are reported only while the ad is held. Closing
 * triggers onDismissed, and a render failure becomes an ApiError7005 load error. destroy()
 * releases and clears the ad.
 */
package fullscreen

import textcodec.Strings
import ads.baidu.adapter.AdEventLogger
import ads.sdk.AppEnv
import api.errors.ApiError7005
import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdLifecycle

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

/**
 * 优量汇（GDT）插屏广告适配器：构造时创建并持有插屏广告
 */
internal class InterstitialAdapter(adInfo: AdInfo) :
    FullscreenAdapter(adInfo),
    AdLifecycle,
    UnifiedInterstitialADListener,
    UnifiedInterstitialMediaListener{
    /**
     * Null only after destroy(). The exposure and click callbacks check it, so nothing is reported
     * for a released ad.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null
    init {
        // 构造时提前创建 InterstitialAd 对象
        val currentActivity = AppEnv.shared.currentActivity
            // The ad is created with whichever activity AppEnv reports as current at construction,
            // which may differ from the activity later passed to showAd.
            interstitialAd = UnifiedInterstitialAD(currentActivity, adInfo.posId, this)
            interstitialAd?.setMediaListener(this)
    }

    override fun load() {
        super.load()
        val option: VideoOption = VideoOption.Builder().setAutoPlayPolicy(1)
                .setAutoPlayMuted(false) // 自动播放时不静音
                .setDetailPageMuted(false) // 用户点击进入视频详情页时不静音播放
                .build()
        interstitialAd?.setVideoOption(option)// 将 videoOption 设置给即将拉取的广告
        interstitialAd?.loadFullScreenAD()
    }

    override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventLogger.logShow("","",activity,"","",parentView)
        // Does nothing once destroy() has cleared the field. parentView and flyweightShowCallback
        // play no part in the display itself.
        interstitialAd?.showFullScreenAD(activity)

    }

    override fun destroy() {
        super.destroy()
        // The SDK ad is destroyed after the base-class teardown, then the reference is dropped so
        // later exposure and click callbacks report nothing.
        interstitialAd?.destroy()
        interstitialAd = null
    }


    override fun onADReceive() {

    }

    override fun onVideoCached() {

    }


    override fun onNoAD(adError: AdError?) {
        // When the SDK passes a null error, both the code and the message are reported as null.
        reportLoadError(adError?.errorCode, adError?.errorMsg)
    }

    override fun onADOpened() {

    }

    override fun onADExposure() {
        if (interstitialAd != null) {
            reportExposure()
        }
    }

    override fun onADClicked() {
        if (interstitialAd != null) {
            reportClick()
        }
    }

    /**
     * 广告关闭回调
     */
    override fun onADClosed() {
        onDismissed()
    }

    override fun onADLeftApplication() {
    }

    /**
     * 视频素材准备完毕
     */
    override fun onVideoReady(videoDuration: Long) {
    }

    /**
     * 视频广告开始缓冲
     */
    override fun onVideoLoading() {
    }
    override fun onVideoStart() {
    }
    override fun onVideoPause() {

    }
    override fun onVideoComplete() {

    }
    override fun onVideoPageOpen() {

    }

    override fun onVideoPageClose() {

    }
    override fun onVideoInit() {

    }

    override fun onVideoError(adError: AdError) {


    }
    /**
     * 广告物料加载完成，可以开始展示。
     */
    override fun onRenderSuccess() {
        // After rendering succeeds, an event is reported together with data gathered from the held
        // ad; if the ad was already destroyed, gather receives null.
        reportEvent(Strings.process("", ""), GatherEntry.gather(interstitialAd))

    }

    /**
     * 广告物料加载失败，不可进行展示。
     */
    override fun onRenderFail() {
        // A render failure goes through handleLoadError with the fixed ApiError7005, not through
        // reportLoadError with an SDK error code.
        handleLoadError(ApiError7005())
    }

}
