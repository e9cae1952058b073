/*
 * Adapts the Baidu full-screen video ad to the app's ad base class. The SDK object is created
 * lazily with this object as its listener, load() starts the request, and showAd calls the SDK's
 * show(). Load, exposure, click, failure and close callbacks are forwarded to the base reporting
 * methods. Download, completion and skip callbacks are ignored.
 */
package ads.baidu.adapter

import adbase.AbstractFlyweightAd
import ads.sdk.AppEnv
import android.app.Activity
import android.view.ViewGroup
import com.baidu.mobads.sdk.api.FullScreenVideoAd
import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdLifecycle
import util.Strings

class BaiduFullScreenVideoAd(adInfo: AdInfo) : AbstractFlyweightAd(adInfo), AdLifecycle,
    FullScreenVideoAd.FullScreenVideoAdListener {
    /**
     * The listener is passed in the constructor, so no separate registration is needed before
     * load().
     */
    private val videoAd: FullScreenVideoAd by lazy {
        FullScreenVideoAd(
            AppEnv.shared.context,
            adInfo.placementId,
            this,
        )
    }

    override fun load() {
        super.load()
        getFullScreenVideoAd().load()
    }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        // The activity and container are not used here, because the SDK presents the video itself.
        getFullScreenVideoAd().show()
    }

    fun getFullScreenVideoAd(): FullScreenVideoAd = videoAd

    override fun onAdShow() {
        // A null or empty level reports the Strings.process result, and a level of "3" reports
        // "300.0".
        val ecpm = if (getFullScreenVideoAd().ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((getFullScreenVideoAd().ecpmLevel?.toFloat() ?: 0f) * 100).toString() }
        reportExpose(ecpm)
    }

    override fun onAdClose(p0: Float) {
        // The float value passed on close is ignored, and only the dismissal is reported.
        onDismissed()
    }

    override fun onAdClick() {

        val ecpm = if (getFullScreenVideoAd().ecpmLevel.isNullOrEmpty()) {
            Strings.process("", "")
        } else { ((getFullScreenVideoAd().ecpmLevel?.toFloat() ?: 0f) * 100).toString() }
        reportClick(ecpm)
    }

    override fun onAdFailed(message: String?) {
        // This callback carries no error code, so -1 is reported in its place.
        reportLoadError(-1, message)
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    override fun playCompletion() {
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onAdLoaded() {
        // A missing or empty level reports "0.0" on load, unlike the exposure and click paths.
        val ecpm = getFullScreenVideoAd().ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f
        reportLoaded((ecpm * 100).toString())
    }
}
