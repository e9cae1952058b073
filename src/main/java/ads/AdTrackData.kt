package ads

import platform.PlatformConfig

/** A request for one source of a slot: the slot ([adType]), the platform, its placement id and the format code. */
data class AdTrackData(
    val adType: Int,
    val platformConfig: PlatformConfig?,
    val placementId: String?,
    val priority: String?,
)
