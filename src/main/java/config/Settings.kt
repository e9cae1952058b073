package config

/** The progress that the progress notification shows (current of total). */
object Settings {
    val settings = Progress()

    class Progress {
        var current = 0
        var total = 1
    }
}
