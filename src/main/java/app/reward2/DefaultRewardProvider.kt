/*
 * Provides fixed rewards that ignore settings, and the count-based reward falls through descending
 * tiers with small random jitter.
 */
package app.reward2

import kotlin.ranges.random

object DefaultRewardProvider : RewardProvider {

    override fun getRatio(): Float = 100f

    override fun getReward(isFirstTime: Boolean): Int = 8888

    override fun getRewardForCount(completeTaskNum: Int): Int {
        return when {
            // At count 0 this gives 80 + 1700 plus a jitter of 0 to 10, so 1780 to 1790.
            completeTaskNum < 9 -> (8 - completeTaskNum) * 10 + 1700 + (0..10).random()
            completeTaskNum < 14 -> (13 - completeTaskNum) * 10 + 1100 + (0..10).random()
            completeTaskNum < 18 -> (17 - completeTaskNum) * 5 + 600 + (0..10).random()
            completeTaskNum < 25 -> (24 - completeTaskNum) * 8 + 400 + (0..5).random()
            completeTaskNum < 39 -> (38 - completeTaskNum) * 4 + 200 + (0..3).random()
            // The modulo keeps the offset from 0 to 9. At count 38 it is 50 % 10 = 0, giving 50 or
            // 51.
            completeTaskNum < 89 -> (88 - completeTaskNum) % 10 + 50 + (0..1).random()
            completeTaskNum < 159 -> (158 - completeTaskNum) % 10 + 10 + (0..1).random()
            else -> 1
        }
    }

    override fun getStep(): Int = 1

    override fun getMaxReward(): Int = 50000
}
