package app.ads

import D4eDeee648e.AdAdapter

/** What a slot request answers: the ad it chose among the slot's sources, or that none came. */
interface AdFallOutCallback {
    fun onLoaded(adFlyweight: AdAdapter)
    fun onAdFailed()
}

typealias AdRequestCallback = AdFallOutCallback
typealias AdLoadCallback = AdFallOutCallback
typealias AdResultCounter = ParallelLoadCallback
