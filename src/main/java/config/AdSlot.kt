package config

import app.ads.config.AdConfig
import app.ads.config.BiddingConfig
import app.ads.config.Waterfall

/** A slot's sources: those that bid, those loaded side by side ([fallback]) and the waterfall. */
data class AdSlot(
    val slotId: Int,
    val bidding: BiddingConfig?,
    val fallback: Fallback?,
    val waterfall: Waterfall?,
) {
    data class Fallback(val items: List<AdConfig>?)
}
