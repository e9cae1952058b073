/*
 * Exposes the ad loader and its fall-out callback under the loader, listener and callback names
 * this package uses.
 */
package adloader

typealias AdLoader = app.ads.AdLoader
typealias AsyncAdLoader = app.ads.AdLoader
typealias AdFailureListener = app.ads.AdFallOutCallback
typealias AdLoadCallback = app.ads.AdFallOutCallback
typealias AdRequestListener = app.ads.AdFallOutCallback
typealias AdLoaderListener = app.ads.AdFallOutCallback
