/*
 * Lets this package call the ad loader's fall-out callback AdCallback.
 */
package adloading

typealias AdCallback = app.ads.AdFallOutCallback
