package app.viewmodel

/** One track of the music timer: its title, cover image and stream URL. */
data class TimerItem(
    val title: String?,
    val cover: String?,
    val url: String?
)
