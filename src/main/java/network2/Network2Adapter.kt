package network2

import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdProvider
import fullscreen.InterstitialAdapter
import fullscreen.SplashAdapter

/** GDT (platform 2): its splash and interstitial. The SDK starts with its first ad. */
class Network2Adapter : AdProvider() {
    override val platformId: Int get() = 2

    override fun loadSplash(adInfo: AdInfo): AdAdapter = SplashAdapter(adInfo)

    override fun loadInterstitial(adInfo: AdInfo): AdAdapter = InterstitialAdapter(adInfo)
}
