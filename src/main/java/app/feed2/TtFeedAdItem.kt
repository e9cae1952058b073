/*
 * Adapts a TTFeedAd to the AdFeed interface, exposing its ad view and fixed tracking data.
 */
package app.feed2

import android.view.View
import app.ad.express.AdConfig
import app.ad.express.AdFeed
import app.ad.platform.AdPlatformRegistry
import com.bytedance.sdk.openadsdk.TTFeedAd

class TTFeedAdItem(override val data: TTFeedAd) : AdFeed<TTFeedAd> {
    override val view: View?
        get() = data.adView
    /**
     * Built once; !! throws if platform 1001 is not registered.
     */
    override val trackInfo: AdConfig = run {
        val platformId = AdPlatformRegistry.getPlatform(1001)?.platformId
        AdConfig(0, "", "", platformId!!, "", 0)
    }
}
