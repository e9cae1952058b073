/*
 * Lets package rewards name app.coinreward.OnRewardListener as RewardListener.
 */
package rewards

typealias RewardListener = app.coinreward.OnRewardListener
