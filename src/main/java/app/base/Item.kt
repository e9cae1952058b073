package app.base

/** One recall notification of the app config. */
data class Item(
    val id: String,
    val key: String,
    val priority: Int,
    val cooldownSeconds: Int,
    val imageUrl: String,
    val scenes: List<String>?,
    val titles: List<String>?,
    val contents: List<String>?
)
