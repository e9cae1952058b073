/*
 * Requests feed ads through TTAdSdk, renders each one and reports render and interaction events to
 * the supplied callbacks by feed position. loadAd builds the AdSlot and passes this object in as
 * the load listener. onFeedAdLoad keeps the ads, gives each one a position from adPositionList and
 * renders it. Each ad's FeedRenderListener then reports success, clicks and impressions with a
 * single TTFeedAdItem, and destroy releases every ad kept so far.
 */
package app.feed2

import ads.sdk.AppEnv
import android.view.View
import app.ad.express.AdEventListener
import app.ad.express.AdLoader
import app.ad.express.AdRenderCallback
import app.log.AdLogger
import ZenmeTix.StringUtils
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

class NativeFeedLoader(private val adPositionList: List<Int>, val onOtherAdRenderCallback: AdRenderCallback, private val onOtherAdEventListener: AdEventListener) : AdLoader, TTAdNative.FeedAdListener {
    private val codeId = ""
    /**
     * Keeps every ad returned by any load so destroy can release them.
     */
    private val adList by lazy { arrayListOf<TTFeedAd>() }
    /**
     * Created on first use and bound to whichever activity is current at that moment.
     */
    private val ttAdNative by lazy {
        val ttAdManager = TTAdSdk.getAdManager()
        // 创建TTAdNative对象,用于调用广告请求接口
        ttAdManager.createAdNative(AppEnv.shared.currentActivity)
    }

    override fun loadAd() {
        // 可用宽度：屏幕宽度减去 28dp 边距，再换算回 dp
        var feedExpressWidth = AppEnv.shared.pxToDp(AppEnv.shared.getScreenWidth() - AppEnv.shared.dpToPx(28f))

        // 创建广告请求参数 AdSlot
        val adSlot = AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(feedExpressWidth, 0f)
            .setAdCount(1).setMediationAdSlot(MediationAdSlot.Builder()
                .setVolume(0.7f)
                .setBidNotify(true)
                .setExtraObject(StringUtils.process("", ""), VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                .setExtraObject(StringUtils.process("", ""), RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                .setExtraObject(StringUtils.process("", ""), true)
                .setExtraObject(StringUtils.process("", ""), 1000)
                .setExtraObject(StringUtils.process("", ""), 2000)
                .setExtraObject(StringUtils.process("", ""), DownAPPConfirmPolicy.NOConfirm)
                .build()).build()

        // Results arrive on this object through onError or onFeedAdLoad.
        ttAdNative.loadFeedAd(adSlot, this)
    }

    override fun destroy() {
        adList.forEach { it.destroy() }
    }

    override fun onError(code: Int, message: String) {
        // Failures are only logged; neither callback is told, so no position is filled.
        AdLogger.log(StringUtils.process("", "") + code)
    }


    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        AdLogger.log(StringUtils.process("", "") + ads)
        // A null list is skipped by both this step and the render loop.
        ads?.let { adList.addAll(it) }
        ads?.forEachIndexed { index, ad ->
            ad.setExpressRenderListener(FeedRenderListener(adPositionList[index], ad))
            ad.render()
        }
    }

    /**
     * Inner so it can reach the outer callbacks; the single TTFeedAdItem built here is the object
     * passed to every render and event callback for this ad.
     */
    inner class FeedRenderListener(private val feedPosition: Int, private val nativeAd: TTFeedAd) : MediationExpressRenderListener {
        private val ttFeedAdItem = TTFeedAdItem(nativeAd)

        override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
            AdLogger.log(StringUtils.process("", "") + feedPosition)
            onOtherAdRenderCallback.onPositionChanged(feedPosition, ttFeedAdItem)
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            // A failed render is only logged, and the position is never reported.
            AdLogger.log(StringUtils.process("", "") + feedPosition)
        }

        override fun onAdClick() {
            AdLogger.log(StringUtils.process("", "") + feedPosition)
            onOtherAdEventListener.onFeedClicked(ttFeedAdItem)
        }

        override fun onAdShow() {
            AdLogger.log(StringUtils.process("", "") + feedPosition)
            // Also logs the eCPM reported by the mediation manager for this impression.
            AdLogger.log(StringUtils.process("", "") + nativeAd.mediationManager.showEcpm.ecpm)
            onOtherAdEventListener.onFeedShown(ttFeedAdItem)
        }
    }

}
