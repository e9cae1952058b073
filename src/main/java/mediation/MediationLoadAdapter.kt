/*
 * Loads a mediated ad through the ad SDK and reports how the load turned out. Subclasses supply
 * the slot and the actual request through getAdSlot and loadAd. startLoad calls loadAd only when
 * both the SDK and AdSdkManager report readiness. It fails at once when AdSdkManager says false,
 * and otherwise keeps polling on the main thread through SdkReadyRetryTask. Successful loads go
 * through reportMediationLoad, which reports the winning network and eCPM and then sends each
 * per-network attempt to reportMediationInfo; error codes that hold a JSON array take that same
 * per-network path.
 */
package mediation

import ads.sdk.AppEnv
import sdk.LogFormat
import ads.sdk.toDoubleOrZero

import errors.AdError
import errors.SdkNotReadyError

import app.ad.express.IntAppender
import app.ad.express.StringAppender

import app.ad.platform.AdPlatformRegistry

import adbase.AbstractFlyweightAd
import adbase.AdInfo

import text.Strings

import logging.Logs

import android.os.Handler
import android.os.Looper

import androidx.annotation.CallSuper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

import org.json.JSONArray

abstract class MediationLoadAdapter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo) {
    /**
     * Created on the first read of adNative and bound to the activity AppEnv reports as current at
     * that moment; later reads reuse it even if the activity changes.
     */
    private val adNativeLazy = lazy {
        TTAdSdk.getAdManager().createAdNative(AppEnv.shared.currentActivity)
    }
    abstract fun getAdSlot(): AdSlot
    private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single runnable instance, so every retry reposts the same object rather than creating a
     * new one.
     */
    private val retryTaskLazy = lazy { SdkReadyRetryTask() }

    val adNative: TTAdNative
        get() = adNativeLazy.value
    val mainHandler: Handler
        get() = mainHandlerLazy.value
    val retryTask: SdkReadyRetryTask
        get() = retryTaskLazy.value

    abstract fun loadAd()

    /**
     * Readiness has three outcomes. If the SDK is ready and sdkReady is true, the ad loads now. If
     * sdkReady is false, the load fails with SdkNotReadyError. If sdkReady is null or the SDK is
     * not yet ready, a retry is scheduled 200 ms later on the main looper. Overriders must call
     * super, which runs the base startLoad first.
     */
    @CallSuper
    override fun startLoad() {
        super.startLoad()
        if (TTAdSdk.isSdkReady() && AdSdkManager.sdkReady == true) {
            loadAd()
            return
        }
        if (AdSdkManager.sdkReady == false) {
            handleLoadError(SdkNotReadyError())
            return
        }

        // SDK not ready yet: log the reason and poll again shortly
        Logs.AdLogger.forTag(Strings.process("","")).d(Strings.process("","") + (if (!TTAdSdk.isSdkReady()) Strings.process("","") else "") + (if (AdSdkManager.sdkReady == null) Strings.process("","") else ""))
        mainHandler.postDelayed(retryTask, 200)
    }

    /**
     * After the base handling and an error log, the error code is parsed as a JSON array of
     * per-network failures. Each element becomes a LoadErrorInfo passed to reportMediationInfo as
     * non-bidding. An empty array stops there. Any parse or field exception is swallowed, so a
     * plain error code leaves only the log line.
     */
    override fun handleLoadError(adError: AdError) {
        super.handleLoadError(adError)
        Logs.AdLogger.forTag(Strings.process("","")).e(Strings.process("","") + adError.errorCode)
        try {
            val array = JSONArray(adError.errorCode)
            if (array.length() <= 0) return
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i)
                reportMediationInfo(
                    LoadErrorInfo(
                        obj.optString(Strings.process("","")),
                        obj.optString(Strings.process("","")),
                        obj.optString(Strings.process("","")),
                        obj.optInt(Strings.process("","")),
                        obj.optString(Strings.process("",""))
                    ),
                    false
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only entries whose network name maps to platform id 1 are recorded; a null or unknown name
     * maps to 0 and returns at once. Bidding entries are recorded with zero codes. Other entries
     * are recorded only when errCode or the number parsed from errMsg is non-zero, so an entry
     * with errCode 0 and no parsable number is dropped. Every caller in this file passes false for
     * bidding.
     */
    fun reportMediationInfo(info: LoadErrorInfo, bidding: Boolean) {
        val platformType = info.adnName?.let { mapSdkNameToType(it) } ?: 0
        if (platformType != 1) return

        // Joins all fields into one text that serves as the recorded message and the log payload
        // in both branches.
        val errorMessage = buildString {
            append(Strings.process("",""))
            StringAppender.append(this, info.rit, "","")
            StringAppender.append(this, info.adnName, "","")
            StringAppender.append(this, info.adType, "","")
            IntAppender.append(this, info.errCode, "","")
            append(info.errMsg)
        }
        val adSlotId = info.rit.orEmpty()
        val errorCode = info.errCode ?: 0
        // numeric code extracted from the error message, 0 if absent or unparsable
        val errorMsg = info.errMsg?.let {
            runCatching {
                Regex(Strings.process("",""))
                    .matchEntire(it)
                    ?.groupValues
                    ?.get(1)
                    ?.trim()
                    ?.toInt()
            }.getOrDefault(0)
        } ?: 0

        if (bidding) {
            recordResult(
                platformType = platformType,
                adSlotId = adSlotId,
                isSuccess = 0,
                errorCode = 0,
                subCode = 0,
                selfErrorMsg = LogFormat.format("", "", StringBuilder(), errorMessage)
            )
            Logs.AdLogger.forTag(Strings.process("","")).d(
                LogFormat.format(
                    "", "",
                    StringBuilder()
                        .append(Strings.process("","")).append(adInfo.platformName)
                        .append(Strings.process("","")).append(platformType)
                        .append(Strings.process("","")).append(adSlotId),
                    errorMessage
                )
            )
            return
        }

        if (errorCode != 0 || errorMsg != 0) {
            recordResult(platformType, adSlotId, 0, errorCode, errorMsg, errorMessage)
            Logs.AdLogger.forTag(Strings.process("","")).d(Strings.process("","") + adInfo.platformName + Strings.process("","") + platformType + Strings.process("","") + adSlotId + Strings.process("","") + errorCode + Strings.process("","") + errorMsg + Strings.process("","") + errorMessage)
        }
    }

    /**
     * Logs both maps, then reads the network type, slot id and eCPM from contentMap and reports
     * them through reportLoaded. A missing network type becomes 0, which maps to platform 0. After
     * that, each entry of the manager's adLoadInfo is replayed through reportMediationInfo. The
     * method is open, so a subclass may replace this flow.
     */
    open fun reportMediationLoad(
        ttValueContentMap: Map<*, *>?,
        contentMap: Map<*, *>?,
        requestId: String? = null,
        mediationBaseManager: MediationBaseManager?
    ) {
        Logs.AdLogger.forTag(Strings.process("","")).e(Strings.process("","") + ttValueContentMap)
        Logs.AdLogger.forTag(Strings.process("","")).e(Strings.process("","") + contentMap)

        val networkType = contentMap?.get(Strings.process("","")) as Int? ?: 0
        val adSlotId = contentMap?.get(Strings.process("","")).toString()
        val ecpmValue = contentMap?.get(Strings.process("","")).toString()
        val ecpm = (ecpmValue.toDoubleOrZero() * 100).toString()
        super.reportLoaded(
            platformType = mapNetworkToSdkType(networkType),
            adSlotId = adSlotId,
            ecpm = ecpm,
            extra = contentMap,
            requestId = requestId
        )

        mediationBaseManager?.adLoadInfo?.forEach { info ->
            reportMediationInfo(
                LoadErrorInfo(info.mediationRit, info.adnName, info.adType, info.errCode, info.errMsg),
                false
            )
        }
    }

    // The names the GroMore adapters report under
    fun onAdLoadedSuccess(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String?, mediationBaseManager: MediationBaseManager?) =
        reportMediationLoad(ttValueContentMap, contentMap, requestId, mediationBaseManager)

    /**
     * Render success reports exactly the same data as load success.
     */
    fun reportRenderSuccess(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String?, mediationBaseManager: MediationBaseManager?) =
        reportMediationLoad(ttValueContentMap, contentMap, requestId, mediationBaseManager)

    fun onAdLoadedError(code: Int, message: String?) = reportLoadError(code, message)

    /**
     * Both show callbacks only log the eCPM info; nothing is recorded.
     */
    fun notifyShow(item: MediationAdEcpmInfo?) = logEcpmInfo(item)

    fun reportShowEcpm(item: MediationAdEcpmInfo?) = logEcpmInfo(item)

    @JvmName("reportShowEcpmOf")
    fun MediationAdEcpmInfo?.reportShowEcpm() = logEcpmInfo(this)

    /**
     * Extension form of the lookup; a null receiver is looked up as an empty string.
     */
    @JvmName("mapSdkNameToTypeOf")
    fun String?.mapSdkNameToType(): Int = mapSdkNameToType(orEmpty())

    /**
     * Builds a single error-level log entry from every field of the eCPM info; when item is null,
     * each field is passed along as null. trimIndent removes the whitespace-only last line that
     * follows customData.
     */
    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        Logs.AdLogger.forTag(Strings.process("","")).e(buildString {
            append(Strings.process("",""))
            StringAppender.append(this, item?.sdkName, "","")
            StringAppender.append(this, item?.customSdkName, "","")
            StringAppender.append(this, item?.slotId, "","")
            StringAppender.append(this, item?.ecpm, "","")
            IntAppender.append(this, item?.reqBiddingType, "","")
            StringAppender.append(this, item?.errorMsg, "","")
            StringAppender.append(this, item?.requestId, "","")
            StringAppender.append(this, item?.ritType, "","")
            StringAppender.append(this, item?.abTestId, "","")
            StringAppender.append(this, item?.scenarioId, "","")
            StringAppender.append(this, item?.segmentId, "","")
            StringAppender.append(this, item?.channel, "","")
            StringAppender.append(this, item?.subChannel, "","")
            append(item?.customData)
            append("\n     ")
        }.trimIndent())
    }

    /**
     * Translates a mediation network id into a platform id through AdPlatformRegistry. For
     * example, 3 looks up platform 2 and 4 looks up platform 6. Ids with no branch, or a lookup
     * that returns null, give 0.
     */
    fun mapNetworkToSdkType(networkId: Int): Int {
        val config = when (networkId) {
            1 -> AdPlatformRegistry.getPlatform(1)
            3 -> AdPlatformRegistry.getPlatform(2)
            4 -> AdPlatformRegistry.getPlatform(6)
            5 -> AdPlatformRegistry.getPlatform(3)
            7 -> AdPlatformRegistry.getPlatform(5)
            8 -> AdPlatformRegistry.getPlatform(7)
            else -> null
        }
        return config?.platformId ?: 0
    }

    /**
     * Same lookup keyed by SDK name, with unmatched names giving 0. reportMediationInfo relies on
     * this result to filter which entries it records.
     */
    fun mapSdkNameToType(sdkName: String): Int {
        val config = when (sdkName) {
            Strings.process("","") -> AdPlatformRegistry.getPlatform(1)
            Strings.process("","") -> AdPlatformRegistry.getPlatform(7)
            Strings.process("","") -> AdPlatformRegistry.getPlatform(5)
            Strings.process("","") -> AdPlatformRegistry.getPlatform(2)
            Strings.process("","") -> AdPlatformRegistry.getPlatform(3)
            Strings.process("","") -> AdPlatformRegistry.getPlatform(6)
            else -> null
        }
        return config?.platformId ?: 0
    }

    /**
     * Repeats startLoad's readiness check each time it runs and reposts itself every 200 ms until
     * readiness is decided. There is no cap on the number of retries.
     */
    inner class SdkReadyRetryTask : Runnable {
        override fun run() {
            if (TTAdSdk.isSdkReady() && AdSdkManager.sdkReady == true) {
                loadAd()
                return
            }
            if (AdSdkManager.sdkReady == false) {
                handleLoadError(SdkNotReadyError())
                return
            }
            Logs.AdLogger.forTag(Strings.process("","")).d(Strings.process("","") + (if (!TTAdSdk.isSdkReady()) Strings.process("","") else "") + (if (AdSdkManager.sdkReady == null) Strings.process("","") else ""))
            mainHandler.postDelayed(this, 200)
        }
    }
}
