package app.ads.config

/** One ad source of a slot: the platform ([type]), its placement id and the slot's format code ([requestId]). */
data class AdConfig(
    val type: Int,
    val adId: String?,
    val requestId: String?,
)
