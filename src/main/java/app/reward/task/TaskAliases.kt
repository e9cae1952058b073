package app.reward.task

// The coin event under the names its posters use.
typealias CoinRewardEvent = CoinReward
typealias CoinTask = CoinReward
typealias CoinRewardTask = CoinReward

