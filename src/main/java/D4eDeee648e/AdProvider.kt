package D4eDeee648e

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.AdLogger
import ads.sdk.AppEnv
import ads.sdk.StrategyManager
import strings.StringDecoder

abstract class AdProvider {
    @JvmField
    var initialized = false
    @JvmField
    var displayed = false

    fun prepare(context: Context) {
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + javaClass.simpleName + StringDecoder.decode("", ""))

        if (!initialized) {
            if (isMainThreadRequired()) {
                Handler(Looper.getMainLooper()).post { initAndLog(context) }
            } else {
                initAndLog(context)
            }
            initialized = true
        }

        if (!displayed && AppEnv.getInstance().config.showAds) {
            if (isMainThreadRequired()) {
                Handler(Looper.getMainLooper()).post { displayNow(context) }
            } else {
                val start = SystemClock.elapsedRealtime()
                doDisplay(context)
                val onMainThread = Thread.currentThread() == Looper.getMainLooper().thread
                AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + adapterId + StringDecoder.decode("", "") + Thread.currentThread() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
            }
            displayed = true
        }
    }

    // When true, init and display are posted to the main looper.
    open fun isMainThreadRequired(): Boolean = false

    fun isDisplayed(): Boolean = displayed

    fun isInitialized(): Boolean = initialized

    open fun onReset() {}

    private fun initAndLog(context: Context) {
        val start = SystemClock.elapsedRealtime()
        onInit(context)
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + adapterId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
    }

    private fun displayNow(context: Context) {
        val start = SystemClock.elapsedRealtime()
        doDisplay(context)
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + adapterId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
    }

    open fun onInit(context: Context) {}

    abstract val adapterId: Int

    abstract fun doDisplay(context: Context)

    fun getStrategyKey(): String? = StrategyManager.getLazyInstance().getKey(adapterId)

    abstract fun loadInterstitial(adInfo: AdInfo): AdAdapter

    abstract fun loadSplash(adInfo: AdInfo): AdAdapter

    abstract fun loadVideo(adInfo: AdInfo): AdAdapter

    abstract fun loadBanner(adInfo: AdInfo): AdAdapter

    abstract fun loadCustom(adInfo: AdInfo): AdAdapter

    abstract fun loadFeed(adInfo: AdInfo): AdAdapter

    abstract fun loadNative(adInfo: AdInfo): AdAdapter

    abstract fun loadDraw(adInfo: AdInfo): AdAdapter

    // Picks the loader by the ad info's type code; unknown codes give null.
    open fun selectProvider(adInfo: AdInfo): AdAdapter? {
        return when (adInfo.platformId) {
            100 -> loadDraw(adInfo)
            200 -> loadFeed(adInfo)
            300 -> loadBanner(adInfo)
            400 -> loadNative(adInfo)
            500 -> loadSplash(adInfo)
            600 -> loadInterstitial(adInfo)
            else -> null
        }
    }
}
