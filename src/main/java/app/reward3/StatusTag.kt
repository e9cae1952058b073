package app.reward3

internal data class StatusTag(val flag: String)

/* The event that the check-in dialog posts as it goes. */
internal typealias CacheEntryTracker = StatusTag
