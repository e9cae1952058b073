package fullscreen

import adbase.AbstractFlyweightAd
import adbase.AdInfo

/**
 * 全屏类型广告（开屏 Splash、插屏 Interstitial）的基类
 */
internal abstract class FullscreenAdapter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo)
