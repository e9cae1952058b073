package network3

import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdProvider
import ads.baidu.adapter.BaiduExpressInterstitialAd
import ads.baidu.adapter.BaiduExpressNativeAd
import ads.baidu.adapter.BaiduFullScreenVideoAd
import ads.baidu.adapter.RewardVideoAdapter
import ads.baidu.adapter.SplashAdapter

/**
 * Baidu (platform 3). As with Kuaishou, the draw format is the reward video; the native, banner and feed formats
 * are its express ad. The SDK starts with its first ad.
 */
class Network3Adapter : AdProvider() {
    override val platformId: Int get() = 3

    override fun loadSplash(adInfo: AdInfo): AdAdapter = SplashAdapter(adInfo)

    override fun loadInterstitial(adInfo: AdInfo): AdAdapter = BaiduExpressInterstitialAd(adInfo)

    override fun loadNative(adInfo: AdInfo): AdAdapter = BaiduExpressNativeAd(adInfo)

    override fun loadBanner(adInfo: AdInfo): AdAdapter = BaiduExpressNativeAd(adInfo)

    override fun loadFeed(adInfo: AdInfo): AdAdapter = BaiduExpressNativeAd(adInfo)

    override fun loadFullScreenVideo(adInfo: AdInfo): AdAdapter = BaiduFullScreenVideoAd(adInfo)

    override fun loadDraw(adInfo: AdInfo): AdAdapter = RewardVideoAdapter(adInfo)

    override fun loadRewardVideo(adInfo: AdInfo): AdAdapter = RewardVideoAdapter(adInfo)
}
