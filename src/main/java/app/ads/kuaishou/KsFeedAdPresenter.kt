/*
 * Requests one Kuaishou feed ad, keeps it, and passes its load, show, click and dislike callbacks
 * to the base reporting methods. Call load first, because showAd only has a view to attach after
 * onFeedAdLoad has stored feedAd.
 */
package app.ads.kuaishou

import adbase.AdEventListener
import adbase.AdInfo
import ads.AdPresentable
import ads.baidu.adapter.AdEventLogger
import android.app.Activity
import android.view.ViewGroup
import api.errors.ApiError9003
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

/**
 * 快手信息流广告
 */
class KsFeedAdPresenter(adInfo: AdInfo) : KsBaseAdPresenter(adInfo), AdPresentable, KsLoadManager.FeedAdListener,
    KsFeedAd.AdInteractionListener {

    @JvmField
    var feedAd: KsFeedAd? = null

    /**
     * A null or empty list is reported as ApiError9003 through handleLoadError, while SDK failures
     * arrive in onError instead.
     */
    override fun onFeedAdLoad(feedAds: MutableList<KsFeedAd>?) {
        if (feedAds.isNullOrEmpty()) {
            handleLoadError(ApiError9003())
        } else {
            // Only the first returned ad is used.
            feedAds.first().let {
                feedAd = it
                feedAd?.setAdInteractionListener(this)
                // The ecpm is multiplied by 100 before formatting, so an ecpm of 12 reports "1200"
                // and a missing ad reports "0".
                reportLoaded(formatEcpm((feedAd?.ecpm ?: 0) * 100))
            }
        }
    }

    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder.adNum(1)
    }

    override fun onError(code: Int, msg: String?) {
        reportLoadError(code, msg)
    }

    override fun onAdShow() {
        reportShow(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClicked() {
        reportClick(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onDownloadTipsDialogShow() {
    }

    override fun onDownloadTipsDialogDismiss() {
    }

    override fun onDislikeClicked() {
        onDismissed()
    }

    override fun load() {
        super.load()
        // If the SDK returns no load manager, no request is sent and no callback follows.
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene, this)
    }

    override fun showAd(activity: Activity,parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventLogger.logShow("", "", activity, "", "", parentView)
        val feedView = feedAd?.getFeedView(activity)
        // Android refuses to add a view that already has a parent, so the feed view is first
        // detached from any earlier container.
        if (feedView?.parent != null) {
            (feedView.parent as ViewGroup).removeView(feedView)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        parentView.addView(feedView, ViewGroup.LayoutParams(-1, -2))
    }

}
