/*
 * Maps numeric ad platform IDs to PlatformConfig entries and exposes seven key strings as static
 * fields. The map is built lazily, so StrategyManager is queried only when getPlatforms or
 * getPlatform first runs, and every later call returns that same map. getPlatform is a plain
 * lookup over getPlatforms and returns null for IDs that are absent.
 */
package app.ad.platform

import ads.sdk.StrategyManager
import ZenmeTix.StringUtils
import platform.PlatformConfig

object AdPlatformRegistry {

    @JvmField
    val platformKey1: String = StringUtils.process("", "")
    @JvmField
    val platformKey2: String = StringUtils.process("", "")
    @JvmField
    val platformKey3: String = StringUtils.process("", "")
    @JvmField
    val platformKey4: String = StringUtils.process("", "")
    @JvmField
    val platformKey5: String = StringUtils.process("", "")
    @JvmField
    val platformKey6: String = StringUtils.process("", "")
    @JvmField
    val platformKey7: String = StringUtils.process("", "")

    // 平台 ID 到平台配置的映射，首次访问时创建
    private val platformMap: Map<Int, PlatformConfig> by lazy {
        // Each key is read from StrategyManager once, so later changes there are not reflected; ID
        // 1000 skips StrategyManager entirely.
        mapOf(
            1 to PlatformConfig(1, StrategyManager.getInstance().getPlatformKey(1)),
            2 to PlatformConfig(2, StrategyManager.getInstance().getPlatformKey(2)),
            3 to PlatformConfig(3, StrategyManager.getInstance().getPlatformKey(3)),
            5 to PlatformConfig(5, StrategyManager.getInstance().getPlatformKey(5)),
            9 to PlatformConfig(9, StrategyManager.getInstance().getPlatformKey(9)),
            1002 to PlatformConfig(1002, StrategyManager.getInstance().getPlatformKey(1002)),
            1001 to PlatformConfig(1001, StrategyManager.getInstance().getPlatformKey(1001)),
            1003 to PlatformConfig(1003, StrategyManager.getInstance().getPlatformKey(1003)),
            1000 to PlatformConfig(1000, ""),
        )
    }

    fun getPlatforms(): Map<Int, PlatformConfig> {
        return platformMap
    }

    /**
     * A null or unlisted ID, such as 4, yields null.
     */
    fun getPlatform(platformId: Int?): PlatformConfig? {
        return getPlatforms()[platformId]
    }
}
