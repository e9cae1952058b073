package app.coinreward

import app.reward3.WalletManager

/** Whether a full-screen ad is playing now: then no other ad is asked for. */
object AdAvailabilityChecker {
    fun isAvailable(): Boolean = WalletManager.isAdPlaying
}
