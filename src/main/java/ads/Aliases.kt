/*
 * Gives the ads package short names for the loader, its fall-out callback, the show listener and
 * the closable interstitial contract.
 */
package ads

typealias AdCallback = app.ads.AdFallOutCallback
typealias AdListener = app.ads.AdFallOutCallback
typealias AdLoadCallback = app.ads.AdFallOutCallback
typealias AdLoadListener = app.ads.AdFallOutCallback
typealias AdRequestListener = app.ads.AdFallOutCallback
typealias AdEventListener = adbase.AdEventListener
typealias AdManager = app.ads.AdLoader
typealias ClosableAd = core.InterstitialAdContract
