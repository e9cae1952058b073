/*
 * Forwards each Application activity lifecycle event to an optional ActivityListener. It keeps the
 * activity last started and adds up the wall-clock time during which at least one activity was
 * started.
 */
package adbase

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker(@JvmField val transferCallback: ActivityListener? = null) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    var totalForegroundMs = 0L
    @JvmField
    var resumedAtMs = 0L
    private var startedCount = 0

    fun getCurrentActivity(): Activity? = currentActivity

    fun getForegroundMs(): Long = totalForegroundMs

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        transferCallback?.onCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The first start of a span stamps its beginning, and the stop that brings the count back
        // to 0 adds the span: a start at 1000 ms and a stop at 4000 ms add 3000.
        if (startedCount++ == 0) resumedAtMs = System.currentTimeMillis()
        currentActivity = activity
        transferCallback?.onStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        transferCallback?.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        transferCallback?.onPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop with no counted start is ignored, so the count never goes negative.
        if (startedCount > 0 && --startedCount == 0) totalForegroundMs += System.currentTimeMillis() - resumedAtMs
        transferCallback?.onStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        transferCallback?.onDestroyed(activity)
    }
}
