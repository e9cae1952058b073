package app.base

/** The recall notification config: the least interval between two recalls and the notifications to pick from. */
data class Section(val interval: Int, val items: List<Item?>?)
