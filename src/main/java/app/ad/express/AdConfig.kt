package app.ad.express

/**
 * 广告追踪信息
 */
data class AdConfig(
    val platformId: Int, // 平台ID
    val platformAppId: String, // 平台 APPID
    val platformAdId: String?, // 平台广告位 ID
    val waterFallId: Int?, // 瀑布流ID
    val waterFallAdId: String?, // 瀑布流广告位 ID
    val ecpm: Int
)
