package app.ads.config

import config.AdSlot

/**
 * The ad strategy: each platform's app key ([platformNames], by platform id), the platforms to start, and the slots.
 */
data class AdRequest(
    val platformNames: Map<Int, String>?,
    val platforms: List<Int>?,
    val slots: List<AdSlot?>?,
)
