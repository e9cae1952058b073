package app.base

/** One dynamic shortcut of the app config. */
data class Record(
    val label: String,
    val iconUrl: String,
    val limit: Int,
    val target: String,
    val launchMode: String,
    val extraFlags: Map<String, String>?
)
