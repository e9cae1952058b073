package floating

/** Whether the app's floating coin window may show over the current screen (off on the splash). */
object FloatingWindow {
    var enabled = true
}
