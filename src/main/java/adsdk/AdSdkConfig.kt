/*
 * Collects the app's ad settings in a Builder and converts them once, at construction, through
 * ClusterConfig.ClusterConfigBuilder. Reassigning builder fields after the AdSdkConfig exists does
 * not change clusterConfig.
 */
package adsdk

import ads.sdk.ActivityProvider
import ads.sdk.BiddingInfoTransferConfig
import ads.sdk.ClusterConfig
import ads.sdk.PrivacyConfig
import ads.sdk.TrackListener
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/** The app's ad settings as app.Strings builds them, handed to the ad layer as its ClusterConfig. */
class AdSdkConfig(builder: Builder) {
    /**
     * Built eagerly when the AdSdkConfig is created; the builder's appKey becomes ClusterConfig's
     * appName.
     */
    val clusterConfig: ClusterConfig = ClusterConfig.ClusterConfigBuilder().apply {
        appName = builder.appKey
        channel = builder.channel
        debug = builder.debug
        // activityGetter and privacyConfig are set only when the builder holds a value, so a null
        // leaves the ClusterConfigBuilder default. handler, tracker, reporter and extraConfig are
        // copied even when null.
        builder.callback?.let { activityGetter = it }
        biddingInfoTransferConfig = builder.handler
        checkPanglePluginVersionExistingSwitch = builder.tracker
        trackListener = builder.reporter
        builder.provider?.let { privacyConfig = it }
        gromoreCustomLocalConfig = builder.extraConfig
    }.build()

    /**
     * The fluent setters return the builder itself. debug, handler and extraConfig have no such
     * setter and are assigned through their properties.
     */
    class Builder {
        var appKey: String = ""
        var channel: String = ""
        var debug: Boolean = false
        var callback: ActivityProvider? = null
        var handler: BiddingInfoTransferConfig? = null
        var tracker: ICheckPanglePluginVersionExistingSwitch? = null
        var reporter: TrackListener? = null
        var provider: PrivacyConfig? = null
        var extraConfig: JSONObject? = null

        fun appKey(appKey: String) = apply { this.appKey = appKey }
        fun channel(channel: String) = apply { this.channel = channel }
        fun callback(callback: ActivityProvider) = apply { this.callback = callback }
        fun tracker(tracker: ICheckPanglePluginVersionExistingSwitch) = apply { this.tracker = tracker }
        fun reporter(reporter: TrackListener) = apply { this.reporter = reporter }
        fun provider(provider: PrivacyConfig) = apply { this.provider = provider }
    }
}
