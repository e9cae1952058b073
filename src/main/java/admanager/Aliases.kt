/*
 * Names the ad loader AdManager and its fall-out callback AdResultListener here.
 */
package admanager

typealias AdManager = app.ads.AdLoader
typealias AdResultListener = app.ads.AdFallOutCallback
