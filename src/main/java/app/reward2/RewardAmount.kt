/*
 * Carries a single submit reward posted on the EventBus.
 */
package app.reward2

data class RewardAmount(
    val amount: Int,
)
