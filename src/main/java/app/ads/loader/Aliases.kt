/*
 * Names the ad loader and, under two names, its fall-out callback.
 */
package app.ads.loader

typealias AdLoader = app.ads.AdLoader
typealias AdListener = app.ads.AdFallOutCallback
typealias AdLoadCallback = app.ads.AdFallOutCallback
