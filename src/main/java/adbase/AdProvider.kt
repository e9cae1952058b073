/*
 * Base for one ad platform: prepare runs the platform's one-time init and its display step, either
 * on the caller's thread or posted to the main looper, and typed load calls return adapters. The
 * initialized and displayed flags are the shared state that gates both steps. Subclasses supply
 * platformId and override onInit, doDisplay and the load methods they support. Every other load
 * method returns a failed adapter.
 */
package adbase

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import logging.AdLogger
import api.errors.ApiError7002
import ads.sdk.AppEnv
import ads.sdk.StrategyManager
import strings.StringDecoder

abstract class AdProvider {
    /**
     * Set by prepare before onInit runs, so a second prepare call does not queue init again even
     * while a posted init is still pending.
     */
    @JvmField
    var initialized = false
    /**
     * Set after doDisplay returns on the inline path, but right after the post on the main-thread
     * path, so there it is true before doDisplay has run.
     */
    @JvmField
    var displayed = false

    /**
     * Can be called repeatedly from one thread: init runs once, while display is retried on each
     * call until the config's adEnabled is true.
     */
    fun prepare(context: Context) {
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + javaClass.simpleName + StringDecoder.decode("", ""))

        if (!initialized) {
            initialized = true
            if (isMainThreadRequired()) {
                // The Handler targets the main looper, so onInit runs there later and prepare
                // returns before init finishes.
                Handler(Looper.getMainLooper()).post { initAndLog(context) }
            } else {
                initAndLog(context)
            }
        }

        // The config is read on every call until display has happened; while adEnabled is false
        // nothing is displayed or marked.
        if (!displayed && AppEnv.requireConfig().adEnabled) {
            if (isMainThreadRequired()) {
                Handler(Looper.getMainLooper()).post { displayNow(context) }
            } else {
                // Times the inline display for the log entry that follows.
                val start = SystemClock.elapsedRealtime()
                doDisplay(context)
                val onMainThread = Thread.currentThread() == Looper.getMainLooper().thread
                AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + platformId + StringDecoder.decode("", "") + Thread.currentThread() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
            }
            displayed = true
        }
    }

    // When true, init and display are posted to the main looper.
    open fun isMainThreadRequired(): Boolean = false

    fun isDisplayed(): Boolean = displayed

    fun isInitialized(): Boolean = initialized

    open fun onReset() {}

    /**
     * Runs onInit and logs the platform id with the elapsed milliseconds.
     */
    private fun initAndLog(context: Context) {
        val start = SystemClock.elapsedRealtime()
        onInit(context)
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
    }

    /**
     * Posted form of the display path; it logs the platform id and duration but not the thread.
     */
    private fun displayNow(context: Context) {
        val start = SystemClock.elapsedRealtime()
        doDisplay(context)
        AdLogger.tag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + platformId + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - start) + StringDecoder.decode("", ""))
    }

    open fun onInit(context: Context) {}

    /**
     * Used in log entries and as the key for the strategy lookup.
     */
    abstract val platformId: Int

    open fun doDisplay(context: Context) {}

    /**
     * Looks up the key by platformId on the instance from StrategyManager.getLazyInstance().
     */
    fun getStrategyKey(): String? = StrategyManager.getLazyInstance().getKey(platformId)

    /** The platform's app key from the strategy. */
    val appId: String? get() = getStrategyKey()

    /**
     * Each load method's default returns a FailedAdAdapter carrying ApiError7002, so a platform
     * lacking a format still yields an adapter rather than null.
     */
    open fun loadInterstitial(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadSplash(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadVideo(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadBanner(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadCustom(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadFeed(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadNative(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadDraw(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadFullScreen(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadFullScreenVideo(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    open fun loadRewardVideo(adInfo: AdInfo): AdAdapter = FailedAdAdapter(ApiError7002())

    // Picks the loader by the ad info's type code; unknown codes give null.
    open fun selectProvider(adInfo: AdInfo): AdAdapter? {
        // The base mapping reaches six loaders; loadVideo, loadCustom, loadFullScreen,
        // loadFullScreenVideo and loadRewardVideo are never chosen here. For example, resultCode
        // 500 calls loadSplash, while 700 returns null.
        return when (adInfo.resultCode) {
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
