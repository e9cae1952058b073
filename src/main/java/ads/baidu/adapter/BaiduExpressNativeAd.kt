/*
 * Loads Baidu express native ads and puts the first returned ad view into a container supplied by
 * the caller. load() asks a lazily created BaiduNativeManager for ads, with this object as the
 * listener. onNativeLoad keeps the first response, reports the load, attaches this object as the
 * interaction listener and starts rendering. showAd later reads that stored response, so what it
 * shows depends on onNativeLoad having stored one. Exposure, click and render-failure callbacks
 * are forwarded to the base reporting methods.
 */
package ads.baidu.adapter

import adbase.AbstractFlyweightAd
import ads.sdk.AppEnv
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import api.errors.NoAdError
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import adbase.AdEventListener
import adbase.AdInfo
import core.NativeAdContract
import util.Strings

class BaiduExpressNativeAd(adInfo: AdInfo) : AbstractFlyweightAd(adInfo), NativeAdContract,
    BaiduNativeManager.ExpressAdListener,
    ExpressResponse.ExpressInteractionListener {
    private val nativeManager: BaiduNativeManager by lazy {
        BaiduNativeManager(
            AppEnv.shared.context,
            adInfo.placementId,
        )
    }
    /**
     * This stays null until onNativeLoad receives a non-empty list, and then holds only the first
     * element.
     */
    private var expressResponse: ExpressResponse? = null
    override fun load() {
        super.load()
        // The request parameters carry only a download confirmation policy value.
        val requestParameters: RequestParameters = RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        getBaiduNativeManager().loadExpressAd(requestParameters, this)
    }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        // The show is logged with empty ids and ecpm before the view is attached.
        AdEventLogger.logShow(
            activity = activity,
            adId = "",
            ecpm = "",
            platformName = "",
            platformAdId = "",
            adLayout = parentView,
        )
        val adView: View? = expressResponse?.expressAdView
        // A view can have only one parent, so it is detached from any earlier container before
        // being added again.
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // The ad fills the container's width, and its height wraps its content.
        parentView.addView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    fun getBaiduNativeManager(): BaiduNativeManager = nativeManager //将广告返回出去

    override fun onAdExposed() {
        val ecpm = if (expressResponse?.ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((expressResponse?.ecpmLevel?.toFloat() ?: 0f) * 100).toString() }

        reportExpose(ecpm)
    }

    // ExpressAdListener
    override fun onNativeLoad(list: List<ExpressResponse>?) {
        // A null or empty list is reported as no ad, the same way as onNoAd.
        if (!list.isNullOrEmpty()) {
            expressResponse = list.first()
            val ecpm = expressResponse?.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f
            reportLoaded((ecpm * 100).toString())
            // The interaction listener is attached before render() so that the render success and
            // failure callbacks arrive here.
            expressResponse!!.setInteractionListener(this)
            expressResponse!!.render()
        } else {
            onError(NoAdError())
        }
    }

    /**
     * This reports a generic NoAdError and drops the SDK code and message, while onNativeFail
     * forwards them.
     */
    override fun onNoAd(p0: Int, p1: String?, p2: ExpressResponse?) {
        onError(NoAdError())
    }

    override fun onNativeFail(p0: Int, p1: String?, p2: ExpressResponse?) {
        reportLoadError(p0, p1)
    }

    override fun onVideoDownloadSuccess() {}
    override fun onVideoDownloadFailed() {}
    override fun onAdUnionClick() {
    }

    override fun onAdClick() { // 广告点击回调
        val ecpm = if (expressResponse?.ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((expressResponse?.ecpmLevel?.toFloat() ?: 0f) * 100).toString() }
        reportClick(ecpm)
    }

    override fun onAdRenderSuccess(view: View?, width: Float, height: Float) { // 渲染成功
    }

    override fun onAdRenderFail(view: View?, reason: String?, code: Int) { // 渲染失败
        // The SDK passes the reason before the code, but they are forwarded in code-then-reason
        // order.
        reportRenderFail(code, reason)
    }

    override fun onLpClosed() {
        // 落地页关闭时调用。
    }
}
