/*
 * Pairs a bidding time with an optional list of ad configs.
 */
package app.ads.config

data class BiddingConfig(
    val biddingTime: Int,
    val waterfall: List<AdConfig>?
)
