package ads

/** A splash ad. */
interface SplashAwareAd

typealias AdPresentable = core.NativeAdContract
