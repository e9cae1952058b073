/*
 * Lets code in app.coin name app.reward.task.CoinReward as CoinRewardEvent.
 */
package app.coin

typealias CoinRewardEvent = app.reward.task.CoinReward
