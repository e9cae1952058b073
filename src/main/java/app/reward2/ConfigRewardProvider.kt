/*
 * Supplies reward values from AppManager.settings, and any setting that reads 0 is replaced by a
 * fixed default. getReward pays the base amount on a first-time submit while StatsHolder allows
 * submission. Otherwise a first-time submit pays the base minus the fallback, and a repeat submit
 * pays the fallback. getRewardForCount pays a per-mille share of the gap between the max and base
 * amounts, and that share shrinks as the completed count rises.
 */
package app.reward2

import app.config.AppManager
import app.reward.task.StatsHolder
import kotlin.ranges.random

/**
 * 从配置读取奖励参数，配置值为 0 时使用默认值。
 */
object ConfigRewardProvider : RewardProvider {

    override fun getRatio(): Float {
        val ratio = AppManager.settings.ratio.toFloat()
        // A zero ratio counts as unset and becomes 100.
        return if (ratio == 0f) 100f else ratio
    }

    override fun getReward(isFirstTime: Boolean): Int {
        return if (isFirstTime) {
            if (StatsHolder.canSubmit()) {
                AppManager.settings.baseAmount.takeIf { it != 0 } ?: 1332
            } else {
                val base = AppManager.settings.baseAmount.takeIf { it != 0 } ?: 1332
                val offset = AppManager.settings.fallbackAmount.takeIf { it != 0 } ?: 666
                // With the defaults this is 1332 - 666 = 666.
                base - offset
            }
        } else {
            AppManager.settings.fallbackAmount.takeIf { it != 0 } ?: 666
        }
    }

    override fun getRewardForCount(completeTaskNum: Int): Int {
        val base = AppManager.settings.maxAmount.takeIf { it != 0 } ?: 5000

        // With the defaults, diff = 5000 - 1332 = 3668.
        val diff = base - (AppManager.settings.baseAmount.takeIf { it != 0 } ?: 1332)
        return when {
            // With counts 0 to 2 and the default diff, 3668 * 133 / 1000 = 487.844, which
            // truncates to 487.
            completeTaskNum < 3 -> {
                (diff * 133 / 1000f).toInt()
            }

            completeTaskNum < 6 -> {
                (diff * 73 / 1000f).toInt()
            }

            completeTaskNum < 10 -> {
                (diff * 28 / 1000f).toInt()
            }

            completeTaskNum < 14 -> {
                (diff * 13 / 1000f).toInt()
            }

            completeTaskNum < 18 -> {
                (diff * 5 / 1000f).toInt()
            }

            // With the default diff, 3668 / 1000 = 3.668, which truncates to 3.
            completeTaskNum < 22 -> {
                (diff / 1000f).toInt()
            }

            // 其他阶段
            else -> 1
        }
    }

    /**
     * This returns a fresh random step from 1 to 10 inclusive on each call.
     */
    override fun getStep(): Int = (1..10).random()

    override fun getMaxReward(): Int = AppManager.settings.maxAmount.takeIf { it != 0 } ?: 5000
}
