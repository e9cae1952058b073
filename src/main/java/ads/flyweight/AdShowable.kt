/*
 * Names the interstitial contract and the splash-aware marker as showables for this package.
 */
package ads.flyweight

typealias AdShowable = core.InterstitialAdContract
typealias SplashAdShowable = ads.SplashAwareAd
