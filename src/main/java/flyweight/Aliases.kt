/*
 * Maps this package's ad names onto ad types declared in other packages.
 */
package flyweight

typealias AdBase = adbase.AdAdapter
typealias AdCache = ads.AdCache
typealias AdRequestInfo = ads.AdTrackData
typealias SplashFlyweightAd = ads.SplashAwareAd
