/*
 * Wraps the Baidu SDK express interstitial so that it fits the app's ad base class. load()
 * registers this object as the SDK load listener and starts the request, and showAd passes the
 * activity to the SDK. The SDK then calls back into this same object, and each callback is
 * forwarded to the base class's reporting methods. The ecpm level is multiplied by 100 for load,
 * click and exposure reports. The SDK object is built lazily on first use and is reused by every
 * later call.
 */
package ads.baidu.adapter

import adbase.AbstractFlyweightAd
import ads.sdk.AppEnv
import android.app.Activity
import android.view.ViewGroup
import api.errors.ExposureFailedError
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import adbase.AdEventListener
import adbase.AdInfo
import core.InterstitialAdContract
import util.Strings

class BaiduExpressInterstitialAd(adInfo: AdInfo) : AbstractFlyweightAd(adInfo), InterstitialAdContract,
    ExpressInterstitialListener {
    /**
     * One instance serves load, show and every ecpm read, so all callbacks describe the same ad.
     */
    private val interstitial: ExpressInterstitialAd by lazy {
        ExpressInterstitialAd(
            AppEnv.shared.context,
            adInfo.placementId,
        )
    }

    override fun load() {
        super.load()
        // The listener is set before load() so that the load callbacks reach this object.
        getExpressInterstitialAd().setLoadListener(this)
        getExpressInterstitialAd().load()
    }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        getExpressInterstitialAd().show(activity)
    }

    fun getExpressInterstitialAd(): ExpressInterstitialAd = interstitial

    override fun onADLoaded() {
        // A missing or empty level reports "0.0", and a level of "1.5" reports "150.0".
        val ecpm = getExpressInterstitialAd().ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f
        reportLoaded((ecpm * 100).toString())
    }

    /**
     * No-fill and failure both forward the SDK's code and message unchanged.
     */
    override fun onNoAd(p0: Int, p1: String?) {
        reportLoadError(p0, p1)
    }

    override fun onAdFailed(p0: Int, p1: String?) {
        reportLoadError(p0, p1)
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdCacheFailed() {
    }

    override fun onAdClick() {
        // Unlike onADLoaded, a null or empty level here reports the Strings.process result instead
        // of zero, and a level of "2" reports "200.0".
        val eCPM = if (getExpressInterstitialAd().ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((getExpressInterstitialAd().ecpmLevel?.toFloat() ?: 0f) * 100).toString() }
        reportClick(eCPM)
    }

    override fun onAdClose() {
        onDismissed()
    }

    override fun onADExposed() {
        val ecpm = if (getExpressInterstitialAd().ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((getExpressInterstitialAd().ecpmLevel?.toFloat() ?: 0f) * 100).toString() }
        reportExpose(ecpm)
    }

    override fun onLpClosed() {
    }

    override fun onADExposureFailed() {
        handleExposureError(ExposureFailedError())
    }

    /**
     * This finishes whatever activity the reporter currently holds, and does nothing if that is
     * null.
     */
    override fun close() {
        // 关闭广告
        reporter.currentActivity?.finish()
    }
}
