package app.reward.task

// The task hub under the names its callers use.
typealias TaskStore = StatsHolder
typealias LocalTaskManager = StatsHolder
typealias TaskManagerImpl = StatsHolder
typealias TaskManagerRegistry = StatsHolder
typealias RewardStats = StatsHolder
typealias RewardTaskStore = StatsHolder
