package flyweight

typealias AdBase = D4eDeee648e.AdAdapter
typealias AdCache = ads.AdCache
typealias AdRequestInfo = ads.AdTrackData
typealias SplashFlyweightAd = ads.SplashAwareAd
