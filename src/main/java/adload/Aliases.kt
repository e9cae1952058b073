/*
 * Gives the ad loader and its fall-out callback the names adload callers use, including
 * reward-video names for the same loader.
 */
package adload

typealias AdLoader = app.ads.AdLoader
typealias AdListener = app.ads.AdFallOutCallback
typealias AdLoadCallback = app.ads.AdFallOutCallback
typealias AdLoadListener = app.ads.AdFallOutCallback
typealias AdRequestCallback = app.ads.AdFallOutCallback
typealias RewardVideoManager = app.ads.AdLoader
typealias RewardVideoCallback = app.ads.AdFallOutCallback
