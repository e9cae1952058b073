/*
 * Loads one banner express ad through the TTAdNative loader, renders it, and places its view into
 * a caller's container. A load result arrives in onNativeExpressAdLoad, which stores the first ad
 * with two gathered info maps, registers this object as its interaction listener and starts
 * rendering. Render, show, click and error callbacks then report through the inherited
 * MediationLoadAdapter helpers, reading the winning network's name, slot and eCPM from the ad's
 * mediation manager. showAd is meant to follow a successful load, and destroy releases the ad.
 */
package mediation

import ads.baidu.adapter.AdEventLogger
import ads.sdk.toDoubleOrZero
import api.errors.ApiError9003
import com.b.w.core.detail.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdMarker
import text.Strings
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.text.DecimalFormat

/**
 * 穿山甲 Banner 展示类
 */
class TtBannerExpressAd(adInfo: AdInfo) : 
    MediationLoadAdapter(adInfo), 
    AdMarker, 
    TTAdNative.NativeExpressAdListener, 
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {

    /**
     * Assigned only in onNativeExpressAdLoad and cleared in destroy, so every safe-call on it is
     * skipped before a load or after destroy.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null
    /**
     * Filled with the next field from the loaded ad before render starts, so both are ready when
     * onRenderSuccess passes them on.
     */
    @JvmField
    var gatherInfo: Map<*, *>? = null
    @JvmField
    var ttValueInfo: Map<*, *>? = null

    /**
     * Requests a banner with this object as the listener, so the outcome arrives in
     * onNativeExpressAdLoad or onError.
     */
    override fun loadAd() = adNative.loadBannerExpressAd(getAdSlot(), this)

    override fun showAd(activity: Activity, container: ViewGroup, adEventListener: AdEventListener?) {
        AdEventLogger.logEvent("","",activity, "", "", container)
        val expressAdView = expressAd?.expressAdView
        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // so a previous container must release it first.
        if (expressAdView?.parent != null) {
            (expressAdView.parent as ViewGroup).removeView(expressAdView)
        }
        // The dislike callback is bound to the activity passed at show time, not at load time.
        expressAd?.setDislikeCallback(activity, this)
        container.addView(expressAdView)
    }

    /**
     * Asks for exactly one ad at adInfo's width, with a height of 0, plus mediation extras such as
     * muted autoplay and bid notification.
     */
    override fun getAdSlot(): AdSlot = AdSlot.Builder()
        .setCodeId(adInfo.codeId)
        .setExpressViewAcceptedSize(adInfo.width.toFloat(), 0f)
        .setAdCount(1)
        .setMediationAdSlot(MediationAdSlot.Builder()
            .setVolume(0.7f)
            .setBidNotify(true)
            .setExtraObject(Strings.decrypt("", ""), true)
            .setExtraObject(Strings.decrypt("", ""), VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .build())
            .setExtraObject(Strings.decrypt("", ""), RequestParameters.Builder()
                .downloadAppConfirmPolicy(2)
                .build())
            .setExtraObject(Strings.decrypt("", ""), true)
            .setExtraObject(Strings.decrypt("", ""), 1000)
            .setExtraObject(Strings.decrypt("", ""), 2000)
            .setExtraObject(Strings.decrypt("", ""), DownAPPConfirmPolicy.NOConfirm)
            .build()
        )
        .build()

    /**
     * The inherited cleanup runs before the ad is released. Nulling the field keeps later
     * callbacks from touching the destroyed ad.
     */
    override fun destroy() {
        super.destroy()
        expressAd?.destroy()
        expressAd = null
    }

    // ** --- TTNativeExpressAd.ExpressAdInteractionListener 回调 --- **
    override fun onAdClicked(view: View, type: Int) {
        expressAd?.let {
            val sdkName = it.mediationManager?.showEcpm?.sdkName
            val sdkType = sdkName.mapSdkNameToType()
            val codeId = it.mediationManager?.showEcpm?.slotId
            // A missing or unparsable eCPM becomes 0.0 before scaling, so for example an eCPM of
            // "1.5" is formatted from 150.0.
            val format = DecimalFormat(Strings.decrypt("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            reportClick(sdkType, codeId, format)
        }

    }

    override fun onAdShow(view: View, type: Int) {
        expressAd?.let {
            val sdkName = it.mediationManager?.showEcpm?.sdkName
            val sdkType = sdkName.mapSdkNameToType()
            val codeId = it.mediationManager?.showEcpm?.slotId
            val format = DecimalFormat(Strings.decrypt("", "")).format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            reportShow(sdkType, codeId, format)
        }
        // Runs even when expressAd is null, in which case notifyShow receives null.
        notifyShow(expressAd?.mediationManager?.showEcpm)
    }
    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        reportRenderSuccess(ttValueInfo, gatherInfo, null, expressAd?.mediationManager)
    }
    /**
     * Render failures and load errors are reported the same way, through reportLoadError.
     */
    override fun onRenderFail(view: View?, msg: String?, errorCode: Int) = reportLoadError(errorCode, msg)
    override fun onError(code: Int, message: String) = reportLoadError(code, message)

    // ** --- TTAdDislike.DislikeInteractionCallback 回调 --- **
    override fun onSelected(position: Int, value: String?, enforce: Boolean) = onDismissed()
    /**
     * Showing or cancelling the dislike dialog needs no action. Only a selection dismisses the ad.
     */
    override fun onShow() {}
    override fun onCancel() {}

    // ** --- TTAdNative.NativeExpressAdListener 回调 --- **
    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used. A null or empty list falls through to handleLoadError with
        // ApiError9003.
        ads?.firstOrNull()?.let {
            gatherInfo = GatherEntry.gather(it)
            ttValueInfo = GatherEntry.gatherTTValue(it)
            expressAd = it
            // The listener is attached before render so that the render result reaches
            // onRenderSuccess or onRenderFail.
            it.setExpressInteractionListener(this)
            it.render()
        } ?: handleLoadError(ApiError9003())
    }

}
