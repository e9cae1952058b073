package app.reward3

internal data class StatusTag(val flag: String)
