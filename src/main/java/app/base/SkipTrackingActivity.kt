package app.base

/** An activity that can ask ActivityTracker not to count it as a visible screen. */
interface SkipTrackingActivity {
    fun shouldSkipTracking(): Boolean
}
