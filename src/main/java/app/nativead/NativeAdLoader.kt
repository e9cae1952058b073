/*
 * Loads one native ad through the AnyThink ATNative SDK, shows it in a shared ATNativeAdView and
 * reports it to the host's render callback and feed listener. The lazy ATNative is built with this
 * loader as its network listener, so a call to loadAd leads the SDK to call onNativeAdLoaded or
 * onNativeAdLoadFail here. A loaded ad is wrapped in a NativeAdHolder. The inner event listener
 * fills the holder's trackInfo with an AdConfig on each impression and click before it forwards
 * the holder.
 */
package app.nativead

import ads.reward.resolveAdKey
import ads.reward.resolveSlotId
import ads.sdk.AppEnv
import app.ad.express.AdConfig
import app.ad.express.AdFeedListener
import app.ad.express.AdLoader
import app.ad.express.AdRenderCallback
import app.ad.platform.AdPlatformRegistry
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import logging.AdLogger
import ZenmeTix.StringUtils
import java.util.HashMap

class NativeAdLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: AdRenderCallback,
    private val onOtherAdEventListener: AdFeedListener
) : AdLoader, ATNativeNetworkListener {
    private val placementId: String = ""

    /**
     * Built on first use from loadAd or getAtNative, and its local extras are set only once here.
     * For example, if dpToPx(28f) returns 84 on a 1080-pixel-wide screen, the width passed is 996.
     */
    private val atNativeInstance: ATNative by lazy {
        val env = AppEnv
        ATNative(env.context, placementId, this)
            .also { instance ->
                // Ad width: screen width minus a 28dp margin
                val adWidth = env.getScreenWidth() - env.dpToPx(28f)
                instance.setLocalExtra(HashMap<String, Any>().apply {
                    put(StringUtils.process("", ""), adWidth)
                    put(StringUtils.process("", ""), 0)
                    put(StringUtils.process("", ""), -2)
                })
            }
    }

    /**
     * Null until onNativeAdLoaded runs, so calling destroy before any load does nothing.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Created once and reused for every ad this loader renders, so each holder and each callback
     * refers to the same view.
     */
    val adView: ATNativeAdView by lazy {
        ATNativeAdView(AppEnv.context)
    }

    fun getAtNative() = atNativeInstance

    override fun loadAd() {
        atNativeInstance.makeAdRequest()
    }

    /**
     * If the SDK returns no ad, this returns before a holder is built or the callback runs.
     * Listeners are attached before rendering and prepare so that impression and click events
     * reach the holder. Only the first entry of adPositionList is used, so that list must not be
     * empty.
     */
    override fun onNativeAdLoaded() {
        nativeAd = getAtNative().getNativeAd()
        val feed = NativeAdHolder(nativeAd ?: return, adView)
        nativeAd?.setNativeEventListener(NativeAdEventListener(feed))
        nativeAd?.setDislikeCallbackListener(NativeAdDislikeListener())
        nativeAd?.renderAdContainer(adView, null)
        nativeAd?.prepare(adView, null)
        onOtherAdRenderCallback.onPositionChanged(adPositionList[0], feed)
    }

    /**
     * A failure is only logged; neither the render callback nor the feed listener hears of it.
     */
    override fun onNativeAdLoadFail(adError: AdError) {
        AdLogger.log(StringUtils.process("", "") + adError)
    }

    override fun destroy() {
        // nativeAd is not reset, and the ATNative instance and the view are kept.
        nativeAd?.destory()
    }

    /**
     * Each instance is bound to one holder and records that ad's tracking data on it before
     * notifying the feed listener.
     */
    inner class NativeAdEventListener(val expressFeed: NativeAdHolder) : ATNativeEventListener {
        override fun onAdImpressed(
            anyAdView: ATNativeAdView?,
            atAdInfo: ATAdInfo
        ) {
            AdLogger.log(StringUtils.process("", ""))
            AdLogger.log(StringUtils.process("", "") + atAdInfo.getEcpm())

            // Network firm 46 carries the actual network in its ext info map
            val slotId = if (atAdInfo.getNetworkFirmId() == 46) {
                resolveNetworkSlot(
                    atAdInfo.getExtInfoMap().get(StringUtils.process("", "")).toString()
                )
            } else {
                atAdInfo.resolveSlotId()
            }

            // For that firm, the platform ad id is another ext info value rather than the SDK
            // placement id.
            val configId = if (atAdInfo.getNetworkFirmId() == 46) {
                atAdInfo.getExtInfoMap().get(StringUtils.process("", "")).toString()
            } else {
                atAdInfo.getNetworkPlacementId()
            }

            // Replaces any earlier trackInfo. ecpm is stored as 0 and waterFallAdId as empty,
            // whatever eCPM was logged above.
            expressFeed.trackInfo = (AdConfig(
                platformId = slotId,
                platformAppId = resolveAdKey(atAdInfo),
                platformAdId = configId,
                waterFallId = AdPlatformRegistry.getPlatform(1002)?.platformId!!,
                waterFallAdId = "",
                ecpm = 0
            ))
            // Runs after trackInfo is set, so the listener reads the config for this impression.
            onOtherAdEventListener.onFeedShown(expressFeed)
        }

        override fun onAdClicked(
            anyAdView: ATNativeAdView?,
            atAdInfo: ATAdInfo
        ) {
            AdLogger.log(StringUtils.process("", ""))

            // Clicks derive the slot and config ids the same way impressions do.
            val slotId = if (atAdInfo.getNetworkFirmId() == 46) {
                resolveNetworkSlot(
                    atAdInfo.getExtInfoMap().get(StringUtils.process("", "")).toString()
                )
            } else {
                atAdInfo.resolveSlotId()
            }

            val configId = if (atAdInfo.getNetworkFirmId() == 46) {
                atAdInfo.getExtInfoMap().get(StringUtils.process("", "")).toString()
            } else {
                atAdInfo.getNetworkPlacementId()
            }

            expressFeed.trackInfo = (AdConfig(
                platformId = slotId,
                platformAppId = resolveAdKey(atAdInfo),
                platformAdId = configId,
                waterFallId = AdPlatformRegistry.getPlatform(1002)?.platformId!!,
                waterFallAdId = "",
                ecpm = 0
            ))
            // Runs after trackInfo is refreshed for this click.
            onOtherAdEventListener.onFeedClicked(expressFeed)
        }

        override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {
            AdLogger.log(StringUtils.process("", ""))
        }

        override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {
            AdLogger.log(StringUtils.process("", ""))
        }

        /**
         * Progress updates are ignored.
         */
        override fun onAdVideoProgress(atNativeAdView: ATNativeAdView?, progress: Int) {}
    }

    class NativeAdDislikeListener : ATNativeDislikeListener() {
        /**
         * Close clicks do nothing, so the ad stays in the view.
         */
        override fun onAdCloseButtonClick(
            anyAdView: ATNativeAdView?,
            atAdInfo: ATAdInfo?
        ) {
        }
    }

    /**
     * Maps a network name from the ext info to a registry platformId. A name with no matching
     * branch, or a registry entry that is missing, gives 0.
     */
    fun resolveNetworkSlot(networkName: String): Int {
        return when (networkName) {
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(1)?.platformId
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(2)?.platformId
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(3)?.platformId
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(5)?.platformId
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(6)?.platformId
            StringUtils.process("", "") -> AdPlatformRegistry.getPlatform(7)?.platformId
            else -> null
        } ?: 0
    }
}
