package app.base

/** The reward settings of the app config: coins per task, the doubled amount, the withdraw minimum and amounts, coins per cash unit. */
data class RewardSystem(
    val fallbackAmount: Int,
    val amount: Int,
    val baseAmount: Int,
    val limit: Int,
    val maxAmount: Int,
    val withdrawAmounts: List<Int>?,
    val ratio: Int
)
