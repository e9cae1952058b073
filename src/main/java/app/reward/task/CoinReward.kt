/*
 * Holds a whole-number count of coins granted as a reward.
 */
package app.reward.task

data class CoinReward(
    val coinNum: Int
)
