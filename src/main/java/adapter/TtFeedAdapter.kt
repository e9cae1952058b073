/*
 * Loads a single feed ad through the TT ad SDK's mediation layer and puts its view into a host
 * container when shown. loadAd builds the request with getAdSlot and registers this adapter as the
 * feed listener. onFeedAdLoad keeps the first ad and collects data maps from it. For express ads
 * it also registers a render listener and starts rendering. That listener forwards click, show,
 * ecpm, render error and render success to the base class reporters. showAd depends on feedAd
 * having been set by onFeedAdLoad, and destroy releases it.
 */
package adapter

import adbase.AdEventListener
import adbase.AdInfo
import ad.AdLoader
import strings.Strings
import ads.baidu.adapter.AdEventLogger
import ads.sdk.AppEnv
import ads.sdk.toDoubleOrZero
import mediation.MediationLoadAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import api.errors.ApiError9003
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

class TtFeedAdapter(adInfo: AdInfo) : MediationLoadAdapter(adInfo),
    TTAdNative.FeedAdListener, TTAdDislike.DislikeInteractionCallback, AdLoader {

    /**
     * Holds the one ad kept by onFeedAdLoad; it is null before a load succeeds and again after
     * destroy.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Filled from the loaded ad together with ttValueMap and later handed to reportRenderSuccess
     * unchanged.
     */
    private var gatherMap: Map<*, *>? = null

    private var ttValueMap: Map<*, *>? = null
    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdEventLogger.logShow("", "", activity, "", "", parentView)
        // An Android view can have only one parent, so the ad view is detached from any earlier
        // container before addView; otherwise showing again into a different container would
        // throw.
        val adView = feedAd?.adView
        adView?.parent?.let {
            (it as ViewGroup).removeView(adView)
        }
        parentView.addView(adView)
    }

    override fun getAdSlot(): AdSlot {
        // The request asks for exactly one ad, which matches onFeedAdLoad using only the first
        // entry; height 0 pairs with the width from adInfo.
        return AdSlot.Builder()
            .setCodeId(adInfo.codeId)
            // 期望view自适应的尺寸
            .setExpressViewAcceptedSize(adInfo.width.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(Strings.process("", ""), true)
                    .setExtraObject(
                        Strings.process("", ""), VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        Strings.process("", ""), RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(Strings.process("", ""), true)
                    .setExtraObject(Strings.process("", ""), 1000)
                    .setExtraObject(Strings.process("", ""), 2000)
                    .setExtraObject(Strings.process("", ""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()
    }
    override fun loadAd() {

        // Passing this adapter as the listener routes the result to onFeedAdLoad or onError.
        adNative.loadFeedAd(getAdSlot(),this)
    }

    override fun destroy() {
        super.destroy()
        feedAd?.destroy()
        // Clearing the field keeps later show or click callbacks from reaching the destroyed ad.
        feedAd = null
    }

    override fun onCancel() {

    }

    override fun onError(code: Int, message: String) {

        reportError(code,message)
    }



    override fun onFeedAdLoad(ad: MutableList<TTFeedAd>?) {
        // A null or empty result is reported as ApiError9003 so the load never ends silently.
        if (ad.isNullOrEmpty()){
            handleLoadError(ApiError9003())
            return
        }
        // The loop body runs at most once because of the break at its end.
        for (feed in ad) {
            gatherMap = GatherEntry.gather(feed)
            ttValueMap = GatherEntry.gatherTTValue(feed)
           this.feedAd = feed
            // The dislike dialog is bound to whichever activity is current at load time; a chosen
            // option reaches onSelected.
            feed.setDislikeCallback(AppEnv.shared.currentActivity,this)
            // Non-express ads are stored but not rendered here, so no render callbacks fire for
            // them.
            val isExpressAd = feed.mediationManager?.isExpress == true
            if (isExpressAd) {
                //设置广告互动监听回调
                feed.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        // The ecpm is scaled by 100 before formatting, so an ecpm of 1.5 is
                        // reported as 150, and a null ecpm becomes 0.
                        this@TtFeedAdapter.feedAd?.let { ad ->
                            reportClick(ad.mediationManager?.showEcpm?.sdkName.mapSdkNameToType(),
                                ad.mediationManager?.showEcpm?.slotId, DecimalFormat(
                                    Strings.process("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100))
                        }
                    }

                    override fun onAdShow() {
                        this@TtFeedAdapter.feedAd?.let { ad ->
                            reportShow(ad.mediationManager?.showEcpm?.sdkName.mapSdkNameToType(),
                                ad.mediationManager?.showEcpm?.slotId, DecimalFormat(
                                    Strings.process("", "")).format((ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100))
                        }
                        // Runs even when feedAd is already null, passing null showEcpm to the
                        // reporter.
                        reportShowEcpm(this@TtFeedAdapter.feedAd?.mediationManager?.showEcpm)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        reportError(code,msg)
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float,isSuccess:Boolean) {
                        // Width, height and isSuccess are ignored; success always reports the maps
                        // captured at load.
                        reportRenderSuccess(ttValueMap,gatherMap,null,this@TtFeedAdapter.feedAd?.mediationManager)
                    }
                })


                feed.render() //调用render开始渲染广告
            }
            // 只使用第一条广告
            break
        }
    }

    /**
     * Any dislike choice, whatever its position or value, dismisses the ad.
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        onDismissed()
    }

    override fun onShow() {

    }
}
