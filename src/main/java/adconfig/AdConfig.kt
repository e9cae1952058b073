package adconfig

import ads.sdk.AppEnv

/** Whether ads are on: the ad layer's setting. */
object AdConfig {
    @JvmStatic
    fun isAdEnabled(): Boolean = AppEnv.shared.requireConfig().adEnabled
}
