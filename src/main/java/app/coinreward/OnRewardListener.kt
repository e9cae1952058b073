package app.coinreward

/** Told when the user has taken the reward a reward dialog showed. */
interface OnRewardListener {
    fun onReward()
}

typealias RewardGrantListener = OnRewardListener
