/*
 * Gives lottery.LotteryViewModel and lottery.TimesConsumer names in the wheel package.
 */
package wheel

typealias WheelViewModel = lottery.LotteryViewModel
typealias ConsumeTimesProvider = lottery.TimesConsumer
