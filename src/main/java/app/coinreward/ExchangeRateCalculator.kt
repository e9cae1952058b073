/*
 * Divides a coin count, as a Float, by the manager's rewardRate, so 100 coins at a rate of 10 give
 * 10.0; convert returns exactly what calculate returns.
 */
package app.coinreward

import app.reward.task.TaskManager

/** 金币按任务管理器的兑换比例折算成金额。 */
object ExchangeRateCalculator {
    fun calculate(manager: TaskManager, coins: Number): Float = coins.toFloat() / manager.rewardRate

    fun convert(manager: TaskManager, coins: Number): Float = calculate(manager, coins)
}
