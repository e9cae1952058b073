/*
 * Holds the read-only SDK setup made through the nested builder. Callers set builder fields, by
 * chained setters or direct property writes, then call build, which copies each value into a
 * read-only property. Unset values keep the builder defaults: ads enabled, debug off, empty name
 * and channel, and fresh PrivacyConfig and RemoteStrategy instances.
 */
package ads.sdk

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import org.json.JSONObject

/**
 * Each property reads the builder once, during construction, so reassigning a builder field after
 * build does not change this instance; objects such as the JSONObject are shared by reference, not
 * copied.
 */
class ClusterConfig(builder: ClusterConfigBuilder) {

    val debug: Boolean = builder.debug
    val isDefaultStrategy: Boolean = builder.isDefaultStrategy
    val privacyConfig: PrivacyConfig = builder.privacyConfig
    val activityGetter: ActivityGetter? = builder.activityGetter
    val biddingInfoTransferConfig: BiddingInfoTransferConfig? = builder.biddingInfoTransferConfig
    val checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch? = builder.checkPanglePluginVersionExistingSwitch
    val gromoreCustomLocalConfig: JSONObject? = builder.gromoreCustomLocalConfig
    val trackListener: TrackListener? = builder.trackListener
    val appName: String = builder.appName
    val channel: String = builder.channel
    val adEnabled: Boolean = builder.adEnabled
    val remoteStrategy: RemoteStrategy = builder.remoteStrategy
    /**
     * reporter, deviceInfo and customLocalConfig are aliases that return the same objects as
     * trackListener, privacyConfig and gromoreCustomLocalConfig.
     */
    val reporter: TrackListener? get() = trackListener
    val deviceInfo: PrivacyConfig get() = privacyConfig
    val customLocalConfig: JSONObject? get() = gromoreCustomLocalConfig

    /**
     * Fields are public vars, so they can be set directly as well as through the setters; each
     * setter returns this for chaining.
     */
    class ClusterConfigBuilder {
        var debug: Boolean = false
        var isDefaultStrategy: Boolean = false
        /**
         * The base PrivacyConfig returns empty identifiers and isAgreed false, so without a custom
         * one the config reports no consent.
         */
        var privacyConfig: PrivacyConfig = PrivacyConfig()
        var activityGetter: ActivityGetter? = null
        var biddingInfoTransferConfig: BiddingInfoTransferConfig? = null
        var checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch? = null
        var gromoreCustomLocalConfig: JSONObject? = null
        var trackListener: TrackListener? = null
        var appName: String = ""
        var channel: String = ""
        var adEnabled: Boolean = true
        var remoteStrategy: RemoteStrategy = RemoteStrategy()

        /**
         * Can be called more than once; each call yields a separate ClusterConfig snapshot of the
         * builder fields at that moment.
         */
        fun build(): ClusterConfig {
            return ClusterConfig(this)
        }

        fun setActivityGetter(activityGetter: ActivityGetter): ClusterConfigBuilder {
            this.activityGetter = activityGetter
            return this
        }

        fun setAppName(appName: String): ClusterConfigBuilder {
            this.appName = appName
            return this
        }

        /**
         * Accepts null, which clears a value set earlier; setGromoreCustomLocalConfig behaves the
         * same way.
         */
        fun setBiddingInfoTransferConfig(biddingInfoTransferConfig: BiddingInfoTransferConfig?): ClusterConfigBuilder {
            this.biddingInfoTransferConfig = biddingInfoTransferConfig
            return this
        }

        fun setChannel(channel: String): ClusterConfigBuilder {
            this.channel = channel
            return this
        }

        fun setCheckPanglePluginVersionExistingSwitch(checkPanglePluginVersionExistingSwitch: ICheckPanglePluginVersionExistingSwitch): ClusterConfigBuilder {
            this.checkPanglePluginVersionExistingSwitch = checkPanglePluginVersionExistingSwitch
            return this
        }

        fun setDebug(debug: Boolean): ClusterConfigBuilder {
            this.debug = debug
            return this
        }

        fun setDefaultStrategy(defaultStrategy: Boolean): ClusterConfigBuilder {
            this.isDefaultStrategy = defaultStrategy
            return this
        }

        fun setGromoreCustomLocalConfig(gromoreCustomLocalConfig: JSONObject?): ClusterConfigBuilder {
            this.gromoreCustomLocalConfig = gromoreCustomLocalConfig
            return this
        }

        fun setPrivacyConfig(privacyConfig: PrivacyConfig): ClusterConfigBuilder {
            this.privacyConfig = privacyConfig
            return this
        }

        fun setAdEnabled(adEnabled: Boolean): ClusterConfigBuilder {
            this.adEnabled = adEnabled
            return this
        }

        /**
         * Unlike the other setters, this takes a raw string and replaces the strategy with a new
         * RemoteStrategy built from it, including when the string is null.
         */
        fun setRemoteStrategy(json: String?): ClusterConfigBuilder {
            this.remoteStrategy = RemoteStrategy(json)
            return this
        }

        fun setTrackListener(trackListener: TrackListener): ClusterConfigBuilder {
            this.trackListener = trackListener
            return this
        }
    }
}
