/*
 * Declares a single no-argument onReward hook for implementers.
 */
package app.coinreward

interface RewardCallback {
    fun onReward()
}
