package adbase

/** Told when a reward ad's reward is verified. */
interface RewardVerifyCallback {
    fun onVerified()
}
