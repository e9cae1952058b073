package ads

import ads.sdk.StrategyManager
import config.AdSlot

typealias AdRequestCallback = SlotStrategyCallback

/**
 * Hands the ad strategy to the slot requests: requests made while an [AdLoader] reads it share that read; a later
 * request reads it anew, so a strategy saved meanwhile is the one it gets.
 */
class ConfigRepository private constructor() {

    private var loader: AdLoader? = null

    @Synchronized
    fun loadConfig(callback: SlotStrategyCallback) {
        val current = loader?.takeIf { it.state == AdLoader.STATE_LOADING } ?: AdLoader().also { loader = it }
        current.addCallback(callback)
    }

    fun getSlotConfig(slotId: Int): AdSlot? =
        StrategyManager.getInstance().loadConfig()?.slots?.find { it?.slotId == slotId }

    companion object {
        private val holder by lazy { ConfigRepository() }

        @JvmStatic
        fun getInstance(): ConfigRepository = holder
    }
}
