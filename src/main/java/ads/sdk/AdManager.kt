/*
 * Keeps four families of integer counters in PrefsManager: a total, one per platform, one per
 * platform and string slot, and one per integer slot. Every key embeds
 * AppEnv.shared.truncateToHour11 of the current time, so each counter starts again at zero
 * whenever that value changes, and older keys stay stored. Each increment method reads through its
 * matching getter and writes the result plus one under a key built the same way.
 */
package ads.sdk

import codec.Strings
import prefs.PrefsManager

/**
 * 按当前时间段统计计数，保存在 PrefsManager 中
 */
object AdManager {
    @JvmField
    val PLATFORM_KEY_FORMAT = Strings.decode("", "")

    /**
     * This format receives the platform id, the time value and then the slot string, in that
     * order.
     */
    @JvmField
    val SLOT_KEY_FORMAT = Strings.decode("", "")

    @JvmField
    val SLOT_KEY_PREFIX = Strings.decode("", "")

    @JvmField
    val TOTAL_KEY_SUFFIX = Strings.decode("", "")

    val totalCount: Int
        get() = PrefsManager.get().getInt(
            AppEnv.shared.truncateToHour11(System.currentTimeMillis()).toString() + TOTAL_KEY_SUFFIX,
            0
        )

    /**
     * An absent key reads as 0, so a platform with nothing recorded for the current time value
     * reports 0.
     */
    fun getPlatformCount(platformId: Int): Int {
        return PrefsManager.get().getInt(
            String.format(
                PLATFORM_KEY_FORMAT,
                platformId,
                AppEnv.shared.truncateToHour11(System.currentTimeMillis())
            ),
            0
        )
    }

    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        return PrefsManager.get().getInt(
            String.format(
                SLOT_KEY_FORMAT,
                platformId,
                AppEnv.shared.truncateToHour11(System.currentTimeMillis()),
                slot
            ),
            0
        )
    }

    /**
     * The key is plain concatenation of the time value, SLOT_KEY_PREFIX and the slot number.
     */
    fun getSlotCount(slot: Int): Int {
        return PrefsManager.get().getInt(
            AppEnv.shared.truncateToHour11(System.currentTimeMillis()).toString() + SLOT_KEY_PREFIX + slot,
            0
        )
    }

    /**
     * For example, if the stored total under the current key is 4, this writes 5; with no stored
     * value it writes 1.
     */
    fun incrementTotal() {
        val count = totalCount
        PrefsManager.get().putInt(
            AppEnv.shared.truncateToHour11(System.currentTimeMillis()).toString() + TOTAL_KEY_SUFFIX,
            count + 1
        )
    }

    fun incrementPlatform(platformId: Int) {
        val count = getPlatformCount(platformId)
        PrefsManager.get().putInt(
            String.format(
                PLATFORM_KEY_FORMAT,
                platformId,
                AppEnv.shared.truncateToHour11(System.currentTimeMillis())
            ),
            count + 1
        )
    }

    fun incrementPlatformSlot(platformId: Int, slot: String) {
        val count = getPlatformSlotCount(platformId, slot)
        PrefsManager.get().putInt(
            String.format(
                SLOT_KEY_FORMAT,
                platformId,
                AppEnv.shared.truncateToHour11(System.currentTimeMillis()),
                slot
            ),
            count + 1
        )
    }

    fun incrementSlot(slot: Int) {
        val count = getSlotCount(slot)
        PrefsManager.get().putInt(
            AppEnv.shared.truncateToHour11(System.currentTimeMillis()).toString() + SLOT_KEY_PREFIX + slot,
            count + 1
        )
    }
}
