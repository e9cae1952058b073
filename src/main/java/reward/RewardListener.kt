/*
 * Lets package reward name app.coinreward.OnRewardListener as RewardListener.
 */
package reward

typealias RewardListener = app.coinreward.OnRewardListener
