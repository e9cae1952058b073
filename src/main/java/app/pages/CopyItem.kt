package app.pages

/** One row of CopyTextAdapter: a title, the text that its button copies, and a note. */
data class CopyItem(
    val title: String?,
    val text: String?,
    val note: String?,
)
