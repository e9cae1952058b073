/*
 * Wraps an AnyThink rewarded video ad behind the flyweight ad base and turns the SDK's listener
 * callbacks into the base's load, show, click, reward and dismiss notifications. The SDK ad is
 * built once in init, with this adapter as its listener and a local extra holding a JSON
 * description of the app and placement. load() then attaches the base's status listener and starts
 * the request. Callers register a reward verify callback, read price once loaded, and call showAd.
 * After destroy the SDK reference is null, so load and show do nothing and price hands null to
 * priceOf.
 */
package ads.reward

import ads.baidu.adapter.AdEventLogger
import ads.sdk.AppEnv
import adbase.AdEventListener
import adbase.AdInfo
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import strings.Strings

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.core.detail.GatherEntry

import org.json.JSONObject

class RewardVideoAdapter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo),
    ATRewardVideoListener, RewardAwareAd {
    /**
     * Built lazily, but first read in init through localExtra, so the package name, ad type,
     * placement id and config channel must all be available when the adapter is constructed.
     */
    private val adInfoJson: JSONObject by lazy {
        JSONObject().apply {
            put(
                Strings.decode("", ""),
                AppEnv.shared.context.packageName
            )
            put(
                Strings.decode("", ""),
                adInfo.adType
            )
            put(
                Strings.decode("", ""),
                adInfo.placementId
            )
            put(
                Strings.decode("", ""),
                AppEnv.shared.requireConfig().channel
            )
        }
    }

    /**
     * A single entry carrying the whole JSON as one string.
     */
    private val localExtra: Map<String, Any> by lazy {
        LinkedHashMap<String, Any>().apply {
            put(Strings.decode("", ""), adInfoJson.toString())
        }
    }


    private var rewardVideoAd: ATRewardVideoAd? = null
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    init {
        // Prefers the current activity and falls back to the application context when none is set.
        val context: Context = AppEnv.shared.currentActivity ?: AppEnv.shared.context

        rewardVideoAd = ATRewardVideoAd(
            context,
            adInfo.placementId
        ).apply {
            // Listener and local extra are set before any load, so the first request already
            // reports here and carries the extra.
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(localExtra)
        }
    }

    override fun load() {
        super.load()
        rewardVideoAd?.setAdSourceStatusListener(adSourceStatusListener)
        rewardVideoAd?.load()
    }

    override fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override val price: Int
        get() {
            // Reads the top-ranked cached ad at call time, so before a load completes the status
            // or its top info can be null and priceOf receives null.
            val adStatusInfo: ATAdStatusInfo? = rewardVideoAd?.checkAdStatus()
            return priceOf(adStatusInfo?.atTopAdInfo).toInt()
        }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdEventLogger.log(
            "",
            "",
            activity,
            "",
            "",
            parentView
        )
        rewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // Later load, show and price calls go through safe calls on this field and become no-ops
        // once it is null.
        rewardVideoAd = null
    }

    override fun onReward(atAdInfo: ATAdInfo) {
        // The verify callback runs before the base's onRewarded, so a listener reacting to the
        // reward sees verification first.
        rewardVerifyCallback?.onVerified()
        onRewarded()
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        onDismissed()
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        // SDK codes are strings; a non-numeric code such as "abc" is reported as 0.
        reportLoadError(
            adError.code.toIntOrNull() ?: 0,
            adError.desc
        )
    }

    override fun onRewardedVideoAdLoaded() {
        val adStatusInfo: ATAdStatusInfo? = rewardVideoAd?.checkAdStatus()


        // Gather data and request id are taken from the same SDK object right after load, so they
        // describe the ad that just loaded.
        notifyLoaded(
            atAdInfo = adStatusInfo?.atTopAdInfo,
            gatherEntry = GatherEntry.gather(rewardVideoAd),
            gatherId = GatherEntry.getRequestId(rewardVideoAd)
        )
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        notifyClicked(atAdInfo, GatherEntry.getRequestId(rewardVideoAd))
    }

    /**
     * No notification here; the base learns the ad is finished from onRewardedVideoAdClosed.
     */
    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        // Playback failures go to reportPlayError, kept apart from load failures, again mapping a
        // non-numeric code to 0.
        reportPlayError(
            adError.code.toIntOrNull() ?: 0,
            adError.desc
        )
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        notifyShow(atAdInfo, GatherEntry.getRequestId(rewardVideoAd))
    }
}
