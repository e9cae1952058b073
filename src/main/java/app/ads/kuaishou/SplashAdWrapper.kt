/*
 * Wraps a Kuaishou splash ad. load() requests it, onSplashScreenAdLoad stores the single result in
 * splashAd, and showAd places the ad's view full-size inside the given container. This object is
 * passed to getView as the interaction listener, so show, click and error events from that view
 * arrive here. Both the normal end of the splash and a skip end in onDismissed.
 */
package app.ads.kuaishou

import ads.baidu.adapter.AdEventLogger
import adbase.AdEventListener
import adbase.AdInfo
import ads.flyweight.SplashAdShowable
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class SplashAdWrapper(adInfo: AdInfo) : KsBaseAdPresenter(adInfo),
    SplashAdShowable, KsLoadManager.SplashScreenAdListener,
    KsSplashScreenAd.SplashScreenAdInteractionListener {
    var splashAd: KsSplashScreenAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, this)
    }

    override fun showAd(activity: Activity, parentView: ViewGroup, listener: AdEventListener?) {
        AdEventLogger.log("","",activity,"","",parentView)
        val view: View? = splashAd?.getView(activity, this)
        //在显示前移除 已经存在的 AdView
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        parentView.addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun onRequestResult(p0: Int) {
    }

    override fun onError(code: Int, msg: String?) {
        reportLoadError(code, msg)
    }

    override fun onSplashScreenAdLoad(p0: KsSplashScreenAd?) {
        // The result is stored even when it is null. An ECPM of 3 is reported as 300.
        splashAd = p0
        reportLoaded(((p0?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onAdClicked() {
        reportClick(((splashAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onAdShowError(p0: Int, timeStr: String?) {
        // The code and timeStr go to reportShowError exactly as received.
        reportShowError(p0,timeStr)
    }

    override fun onAdShowStart() {
        reportShow(((splashAd?.getECPM() ?: 0) * 100).formatEcpm())
    }

    override fun onAdShowEnd() {
        onDismissed()
    }

    override fun onDownloadTipsDialogShow() {
    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogCancel() {

    }

    override fun onSkippedAd() {
        onDismissed()
    }
}
