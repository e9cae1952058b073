package app.ads

import adbase.AdAdapter

/**
 * What a slot request answers: the ad it chose among the slot's sources, or that none came. Callers write the answer
 * under four names (onLoaded, onAdLoaded, onLoadSuccess, onAdReady) and the failure under two: each name hands on to
 * the next, so an implementer overrides one of each and the loader calls onLoaded / onAdFailed.
 */
interface AdFallOutCallback {
    fun onLoaded(adFlyweight: AdAdapter) {
        onAdLoaded(adFlyweight)
    }
    fun onAdLoaded(adFlyweight: AdAdapter) {
        onLoadSuccess(adFlyweight)
    }
    fun onLoadSuccess(adFlyweight: AdAdapter) {
        onAdReady(adFlyweight)
    }
    fun onAdReady(adFlyweight: AdAdapter) {
        onLoaded(adFlyweight)
    }
    fun onAdFailed() {
        onLoadFailed()
    }
    fun onLoadFailed() {
        onAdFailed()
    }
}

typealias AdRequestCallback = AdFallOutCallback
typealias AdLoadCallback = AdFallOutCallback
typealias AdResultCounter = ParallelLoadCallback
typealias AdRequestListener = AdFallOutCallback
typealias AdCallback = AdFallOutCallback
typealias AdLoadListener = AdFallOutCallback
typealias AdResultListener = AdFallOutCallback
typealias AdResultCallback = AdFallOutCallback
typealias AdShowCallback = AdFallOutCallback
typealias AdFailedListener = AdFallOutCallback
typealias AdShowListener = AdFallOutCallback
typealias AdLoadCallbacks = AdFallOutCallback
