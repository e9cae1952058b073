package app.reward.task

// The coin event under the names its posters use.
typealias CoinRewardEvent = CoinReward
typealias CoinTask = CoinReward
typealias CoinRewardTask = CoinReward

// The task hub under the names its callers use.
typealias TaskStore = StatsHolder
typealias LocalTaskManager = StatsHolder
typealias TaskManagerImpl = StatsHolder
typealias TaskManagerRegistry = StatsHolder
typealias RewardStats = StatsHolder
typealias RewardTaskStore = StatsHolder
