/*
 * Requests one Kuaishou full-screen video ad, keeps the first result, and passes its playback,
 * click and page-dismiss callbacks to the base reporting methods. showAd plays the stored ad in
 * the given activity and needs a successful load beforehand. Its parent view and callback
 * arguments are not used.
 */
package app.ads.kuaishou

import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdLifecycle
import text.Strings
import android.app.Activity
import android.view.ViewGroup
import api.errors.ApiError9003
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsFullScreenAdPresenter(adInfo: AdInfo) : KsBaseAdPresenter(adInfo), AdLifecycle,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @JvmField
    var fullScreenAd: KsFullScreenVideoAd? = null

    /**
     * A null or empty list becomes ApiError9003 through handleLoadError, while SDK failures come
     * through onError instead.
     */
    override fun onFullScreenVideoAdLoad(fullScreenAds: MutableList<KsFullScreenVideoAd>?) {
        if (fullScreenAds.isNullOrEmpty()) {
            handleLoadError(ApiError9003())
        } else {
            // Only the first returned ad is used.
            fullScreenAds.first().let {
                fullScreenAd = it
                fullScreenAd?.setFullScreenVideoAdInteractionListener(this)
                // Unlike the show and click reports, the loaded report does not carry the ad's
                // ecpm.
                reportLoaded(Strings.decrypt("", ""))
            }
        }
    }

    override fun onError(code: Int, msg: String?) {
        reportLoadError(code, msg)
    }

    override fun onFullScreenVideoResult(results: MutableList<KsFullScreenVideoAd>?) {
    }

    /**
     * Show is reported when playback starts, with the ecpm times 100, so an ecpm of 5 gives "500".
     */
    override fun onVideoPlayStart() {
        reportShow(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun onVideoPlayEnd() {
    }

    override fun onVideoPlayError(what: Int, extra: Int) {
    }

    /**
     * Closing the video page is the only callback here that marks the ad dismissed.
     */
    override fun onPageDismiss() {
        onDismissed()
    }

    override fun onSkippedVideo() {
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((fullScreenAd?.ecpm ?: 0) * 100))
    }

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, this)
    }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        // Uses the default play configuration, with no options set.
        val videoPlayConfig = KsVideoPlayConfig.Builder().build()
        fullScreenAd?.showFullScreenVideoAd(activity, videoPlayConfig)
    }

}
