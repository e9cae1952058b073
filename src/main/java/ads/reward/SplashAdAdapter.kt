/*
 * Adapts an AnyThink splash ad to the flyweight base as a SplashFlyweightAd. The SDK object is
 * created on first use, from the current activity or else the application context, with this
 * adapter as its listener. load() attaches the base's status listener, passes width and height as
 * a local extra, then starts loading. SDK callbacks map onto the base: loaded, shown, clicked and
 * dismissed are forwarded, while a timeout and a no-fill error both end as load errors. showAd
 * renders the ad into the given parent view.
 */
package ads.reward

import ads.sdk.AppEnv
import adbase.AdEventListener
import adbase.AdInfo
import flyweight.SplashFlyweightAd
import strings.Strings
import errors.LoadTimeoutError

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.core.detail.GatherEntry

class SplashAdAdapter(
    adInfo: AdInfo
) : AbstractFlyweightAd(adInfo), SplashFlyweightAd, ATSplashAdListener {
    /**
     * Lazy, so the context is picked at first access, normally in load or price.
     */
    private val splashAd: ATSplashAd by lazy {
        val context: Context = AppEnv.shared.currentActivity ?: AppEnv.shared.context

        ATSplashAd(
            context,
            adInfo.placementId,
            this,
            30000,
            ""
        )
    }

    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(adSourceStatusListener)
        // A size of 0 in the ad info falls back to the screen size.
        splashAd.setLocalExtra(
            hashMapOf<String, Any>(
                Strings.decode("", "") to (adInfo.width.takeIf { it != 0 } ?: AppEnv.shared.getScreenWidth()),
                Strings.decode("", "") to (adInfo.height.takeIf { it != 0 } ?: AppEnv.shared.getScreenHeight()),
            )
        )
        // Extras are set before loadAd so this request carries them; for example a width of 0 with
        // a 1080 screen sends 1080, while 640 is sent as is.
        splashAd.loadAd()
    }

    override val price: Int
        get() {
            val adStatusInfo: ATAdStatusInfo? = splashAd.checkAdStatus()
            return priceOf(adStatusInfo?.atTopAdInfo).toInt()
        }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // Show and click events reach the base through onAdShow and onAdClick, not through
        // flyweightShowCallback.
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(atAdInfo: ATAdInfo) {
        notifyClicked(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        onDismissed()
    }

    override fun onAdLoadTimeout() {
        // A timeout is reported as a LoadTimeoutError through handleLoadError rather than as a
        // numeric code.
        handleLoadError(LoadTimeoutError())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // A load flagged as timed out is not announced, so a late fill after onAdLoadTimeout does
        // not also notify loaded.
        if (!isTimeout) {
            notifyLoaded(
                atAdInfo = splashAd.checkAdStatus()?.atTopAdInfo,
                gatherEntry = GatherEntry.gather(splashAd),
                gatherId = GatherEntry.getRequestId(splashAd)
            )
        }
    }

    override fun onAdShow(atAdInfo: ATAdInfo) {
        notifyShow(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        // Non-numeric codes fall back to 0.
        val code = adError.code.toIntOrNull() ?: 0
        reportLoadError(code, adError.desc)
    }
}
