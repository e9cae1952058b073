package config

import ads.sdk.StrategyManager

/** The platforms' app keys, as the strategy gives them. */
object AdIds {
    fun baiduAppId(): String? = StrategyManager.getInstance().getKey(3)
}
