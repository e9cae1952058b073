package adbase

import platform.PlatformConfig

/**
 * One ad request to one platform: the slot ([adType]), the platform, its placement id, the slot's format code
 * ([resultCode]: 100 draw, 200 feed, 300 banner, 400 native, 500 splash, 600 interstitial), extra config and size.
 */
data class AdInfo(
    val adType: Int,
    val platformConfig: PlatformConfig?,
    val placementId: String?,
    val resultCode: Int?,
    val configJson: String?,
    val width: Int = 0,
    val height: Int = 0,
) {
    val adId: String? get() = placementId
    val posId: String? get() = placementId
    val codeId: String? get() = placementId
    val sceneId: String? get() = placementId
    val adUnitId: String? get() = placementId
    val adConfigJson: String? get() = configJson
    val priority: Int? get() = resultCode
    val name: String get() = platformConfig.toString()
    val platformName: String get() = name
}
