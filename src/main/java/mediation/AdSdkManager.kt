/*
 * Plugs the TTAdSdk mediation SDK into the app's AdProvider base. onInit builds a TTAdConfig from
 * the shared AppEnv config, initializes the SDK, then starts it with InitCallback, which records
 * the outcome in the shared sdkReady flag. CustomController answers the SDK's privacy queries from
 * the same deviceInfo. The load methods map each ad format to an adapter class, and onReset sends
 * a user tag for segment targeting to the mediation manager.
 */
package mediation

import ads.sdk.AppEnv

import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdProvider

import ZenmeTix.StringUtils

import logging.AdLogger

import android.content.Context

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment

import java.util.HashMap

class AdSdkManager : AdProvider() {
    companion object {
        /**
         * Three states: null until a callback fires (or when init is skipped), then true on
         * success and false on failure; it lives in the companion, so every instance shares it.
         */
        var sdkReady: Boolean? = null
    }

    class InitCallback : TTAdSdk.Callback {
        override fun fail(code: Int, msg: String?) {
            AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", "") + "$code" + StringUtils.process("", "") + msg)
            sdkReady = false
        }

        override fun success() {
            AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", "") + TTAdSdk.isSdkReady())
            sdkReady = true
        }
    }

    /** 穿山甲自定义控制器：告知 SDK 哪些设备标识符可以采集。 */
    inner class CustomController : TTCustomController() {
        /**
         * Every capability check follows the single deviceInfo.isAllowed switch, so one config
         * value turns them all on or off together.
         */
        override fun alist(): Boolean = AppEnv.requireConfig().deviceInfo.isAllowed
        override fun isCanUseLocation(): Boolean = AppEnv.requireConfig().deviceInfo.isAllowed
        override fun isCanUseWriteExternal(): Boolean = AppEnv.requireConfig().deviceInfo.isAllowed
        override fun isCanUsePhoneState(): Boolean = AppEnv.requireConfig().deviceInfo.isAllowed
        override fun isCanUseWifiState(): Boolean = AppEnv.requireConfig().deviceInfo.isAllowed
        /**
         * The identifier getters return the configured values whether or not isAllowed is set.
         */
        override fun getDevImei(): String = AppEnv.requireConfig().deviceInfo.imei
        override fun getDevOaid(): String = AppEnv.requireConfig().deviceInfo.oaid
        override fun getAndroidId(): String = AppEnv.requireConfig().deviceInfo.androidId
        override fun getMacAddress(): String = AppEnv.requireConfig().deviceInfo.macAddress
    }

    override val platformId: Int get() = 1001

    override fun onInit(context: Context) {
                      // Without an appId the SDK is neither initialized nor started, so sdkReady
                      // stays null.
                      if (appId.isNullOrEmpty()) return

        // init must come before start, so InitCallback reports on the config built here.
        TTAdSdk.init(context, buildAdConfig())
        AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", ""))
        TTAdSdk.start(InitCallback())
                  }
    fun buildAdConfig(): TTAdConfig {
        // Debug mode also turns on the mediation network test mode.
        val mcBuilder = MediationConfig.Builder()
            .setPublisherDid(AppEnv.requireConfig().deviceInfo.publisherDid)
            .setOpenAdnTest(AppEnv.requireConfig().debug)

        // The custom local config is optional and is applied only when non-null.
        AppEnv.requireConfig().customLocalConfig?.let {
            AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", ""))
            mcBuilder.setCustomLocalConfig(it)
        }

        return TTAdConfig.Builder()
            .appId(appId)
            .appName(AppEnv.requireConfig().appName)
            .debug(AppEnv.requireConfig().debug)
            .directDownloadNetworkType(4, 5, 3, 2)
            .supportMultiProcess(true)
            .customController(CustomController())
            .useMediation(true)
            .setMediationConfig(mcBuilder.build())
            .themeStatus(0)
            .build()
    }

    override fun loadBanner(adInfo: AdInfo): AdAdapter = TtBannerExpressAd(adInfo)

    /**
     * Splash and interstitial requests share InterstitialAdapter.
     */
    override fun loadSplash(adInfo: AdInfo): AdAdapter = InterstitialAdapter(adInfo)

    override fun loadInterstitial(adInfo: AdInfo): AdAdapter = InterstitialAdapter(adInfo)

    override fun loadFullScreenVideo(adInfo: AdInfo): AdAdapter = FullScreenVideoAdapter(adInfo)

    /**
     * Full-screen, reward and native requests all share FullScreenVideoAdapter.
     */
    override fun loadRewardVideo(adInfo: AdInfo): AdAdapter = FullScreenVideoAdapter(adInfo)

    override fun loadNative(adInfo: AdInfo): AdAdapter = FullScreenVideoAdapter(adInfo)

    override fun loadDraw(adInfo: AdInfo): AdAdapter = FeedAdImpl(adInfo)

    override fun loadVideo(adInfo: AdInfo): AdAdapter = VideoAdapter(adInfo)

    override fun onReset() {
                      // Segment info is sent only after the inherited displayed flag is set;
                      // otherwise the reset does nothing.
                      if (!displayed) {
            return
        }
        // Only the custom infos are filled in, so the other fields are logged below with whatever
        // defaults the SDK object holds.
        val config = MediationConfigUserInfoForSegment()
        val tags = HashMap<String, String>()
        tags.put(StringUtils.process("", ""), AppEnv.requireConfig().deviceInfo.userTag.toString())
        config.setCustomInfos(tags)

        AdLogger.withTag(StringUtils.process("", "")).log(
            StringUtils.process("", "") + config.getGender() +
                    StringUtils.process("", "") + config.getChannel() +
                    StringUtils.process("", "") + config.getUserId() +
                    StringUtils.process("", "") + config.getAge() +
                    StringUtils.process("", "") + config.getSubChannel() +
                    StringUtils.process("", "") + config.getUserValueGroup() +
                    StringUtils.process("", "") + config.getCustomInfos() + "}"
        )
        TTAdSdk.getMediationManager().setUserInfoForSegment(config)
                  }
}
