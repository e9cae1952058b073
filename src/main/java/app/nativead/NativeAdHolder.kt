/*
 * Wraps an AnyThink native ad and its view as an AdFeed, exposing the ad as data and the view for
 * display.
 */
package app.nativead

import app.ad.express.AdConfig
import app.ad.express.AdFeed
import app.ad.platform.AdPlatformRegistry
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

class NativeAdHolder(
    val nativeAd: NativeAd,
    private val nativeAdView: ATNativeAdView):AdFeed<Any> {

    /**
     * Built at construction, where !! throws if getPlatform(1002) or its platformId is null.
     */
    override var trackInfo: AdConfig? = AdConfig(
        0,
        "",
        "",
        AdPlatformRegistry.getPlatform(1002)?.platformId!!,
        "",
        0
    )

    override val data: Any
        get() = nativeAd

    override val view: View
        get() = nativeAdView
}
