package network2

import D4eDeee648e.AdAdapter
import D4eDeee648e.AdInfo
import D4eDeee648e.AdProvider
import fullscreen.InterstitialAdapter
import fullscreen.SplashAdapter

/** GDT (platform 2): its splash and interstitial. The SDK starts with its first ad. */
class Network2Adapter : AdProvider() {
    override val platformId: Int get() = 2

    override fun loadSplash(adInfo: AdInfo): AdAdapter = SplashAdapter(adInfo)

    override fun loadInterstitial(adInfo: AdInfo): AdAdapter = InterstitialAdapter(adInfo)
}
