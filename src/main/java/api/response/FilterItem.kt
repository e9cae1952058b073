package api.response

/** A POI category filter: the key sent to the search and its label. */
data class FilterItem(
    val key: String,
    val label: String,
)
