/*
 * Wraps a Kuaishou interstitial ad, and the SDK calls back into this same object as both load
 * listener and interaction listener. load() requests the ad. The first result is kept in
 * interstitialAd, which showAd, close and the event reports all read, so showAd does nothing until
 * a load has succeeded. Load, click and show events go to the base presenter with the ad's ECPM
 * scaled by 100, and an SDK close becomes onDismissed.
 */
package app.ads.kuaishou

import adbase.AdEventListener
import adbase.AdInfo
import ads.flyweight.AdShowable
import api.errors.ApiError9003
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class InterstitialAdWrapper(adInfo: AdInfo):
    KsBaseAdPresenter(adInfo), AdShowable, KsLoadManager.InterstitialAdListener,
    KsInterstitialAd.AdInteractionListener {
    var interstitialAd: KsInterstitialAd? = null

    override fun load() {
        super.load()
        // Passing this routes the SDK result to onInterstitialAdLoad or onError.
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, this)
    }

    override fun showAd(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) {
        //显示插屏广告
        val playConfig: KsVideoPlayConfig = KsVideoPlayConfig.Builder().build()
        interstitialAd?.showInterstitialAd(activity, playConfig)
    }

    override fun close() {
        // Dismisses the ad by reading its fields through reflection and closing the first one that
        // holds a Dialog. A field that throws on reading is logged and skipped.
        interstitialAd?.let { ad ->
            //通过反射获取 Ad 类中的所有字段
            val dialog = ad.allFields().firstNotNullOfOrNull { field ->
                field.isAccessible = true
                try {
                    field.get(ad) as? Dialog
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            dialog?.dismiss()
        }
    }

    override fun onRequestResult(p0: Int) {
    }

    override fun onError(code: Int, msg: String?) {
        reportLoadError(code, msg)
    }

    override fun onInterstitialAdLoad(p0: List<KsInterstitialAd?>?) {
        // A null or empty result list counts as a load failure.
        if(p0.isNullOrEmpty()) {
            handleLoadError(ApiError9003())
            return
        }else{
            // Only the first entry is used, because the break stops the loop after it. An ECPM of
            // 12 is passed to formatEcpm as 1200, and a null entry gives 0.
            for(ad in p0) {
                interstitialAd = ad
                interstitialAd?.setAdInteractionListener(this)
                reportLoaded(((interstitialAd?.getECPM() ?: 0) * 100).formatEcpm())
                break
            }
        }
    }

    override fun onAdClicked() {
        reportClick(((interstitialAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onAdShow() {
        reportShow(((interstitialAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onAdClosed() {
        onDismissed()
    }

    override fun onPageDismiss() {
    }

    override fun onSkippedAd() {
    }

    override fun onVideoPlayStart() {
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(p0: Int, p1: Int) {
    }
}
