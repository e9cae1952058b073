/*
 * Wraps an optional list of ad configs as one waterfall section.
 */
package app.ads.config

data class Waterfall(
    val waterfall: List<AdConfig>?
)
