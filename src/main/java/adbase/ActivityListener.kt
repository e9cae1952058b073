package adbase

import android.app.Activity

/** What an [ActivityTracker] hands on of the activity lifecycle. */
open class ActivityListener {
    open fun onCreated(activity: Activity) {}
    open fun onStarted(activity: Activity) {}
    open fun onResumed(activity: Activity) {}
    open fun onPaused(activity: Activity) {}
    open fun onStopped(activity: Activity) {}
    open fun onDestroyed(activity: Activity) {}
}
