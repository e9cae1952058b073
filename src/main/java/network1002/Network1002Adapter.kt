package network1002

import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdProvider
import ads.reward.RewardVideoAdapter
import ads.reward.SplashAdAdapter
import ads.reward.TopOnInterstitialAd

/** TopOn (platform 1002). As with Kuaishou, the draw format is the reward video. The SDK starts with its first ad. */
class Network1002Adapter : AdProvider() {
    override val platformId: Int get() = 1002

    override fun loadSplash(adInfo: AdInfo): AdAdapter = SplashAdAdapter(adInfo)

    override fun loadInterstitial(adInfo: AdInfo): AdAdapter = TopOnInterstitialAd(adInfo)

    override fun loadDraw(adInfo: AdInfo): AdAdapter = RewardVideoAdapter(adInfo)

    override fun loadRewardVideo(adInfo: AdInfo): AdAdapter = RewardVideoAdapter(adInfo)
}
