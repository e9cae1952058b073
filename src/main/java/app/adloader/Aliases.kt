/*
 * Names the ad loader and its fall-out callback for app.adloader callers.
 */
package app.adloader

typealias AdLoader = app.ads.AdLoader
typealias AdRequestCallback = app.ads.AdFallOutCallback
