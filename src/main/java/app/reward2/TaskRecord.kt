package app.reward2

data class TaskRecord(
    val position: String,
    val reward: Int,
) {
    /** The reward under the names that the reward dialogs read it. */
    val coins: Int get() = reward
    val coinNum: Int get() = reward
    val rewardCoins: Int get() = reward
}

