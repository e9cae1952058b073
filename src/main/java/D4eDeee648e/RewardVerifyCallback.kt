package D4eDeee648e

/** Told when a reward ad's reward is verified. */
interface RewardVerifyCallback {
    fun onVerified()
}
