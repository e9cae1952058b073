/*
 * Names app.coinreward.OnRewardListener as RewardListener inside the coinreward package.
 */
package coinreward

typealias RewardListener = app.coinreward.OnRewardListener
