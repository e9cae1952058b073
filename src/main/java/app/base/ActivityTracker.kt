package app.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.dialog.AlertSettings
import app.ads.dialog.ProgressNotifier
import app.features.FeatureToggle
import app.logging.AdLogger
import app.strings.StringDecoder
import app.util2.AppUtils
import app.util2.ContextHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Tracks activity lifecycle events and, when the app's own process has no
 * tracked activities left, may show a notification after a short delay.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /** Most recently created, started or resumed activity. */
    var currentActivity: Activity? = null
        private set

    /** Activities that have been created and not yet destroyed. */
    val activeStack: MutableSet<Activity> = HashSet()

    /** Counter of started activities that are not yet stopped. */
    private var startedCount = 0

    /** Counter of created [SkipTrackingActivity] instances that do not skip tracking. */
    var visibleCount = 0
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
        currentActivity = activity
        activeStack.add(activity)
        if (activity is SkipTrackingActivity && !activity.shouldSkipTracking()) {
            visibleCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
        activeStack.remove(activity)
        if (activity is SkipTrackingActivity && !activity.shouldSkipTracking()) {
            if (visibleCount > 0) visibleCount--
        }
    }

    override fun onActivityPaused(activity: Activity) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
    }

    override fun onActivityResumed(activity: Activity) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
        currentActivity = activity
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        AdLogger.getLogger(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$activity")
        if (startedCount > 0) startedCount--

        // Only act when no tracked activities remain in the app's own process
        if (activity is SkipTrackingActivity && activity.shouldSkipTracking()) return
        if (startedCount != 0) return
        if (AppUtils.getProcessName() != activity.packageName) return

        if (checkPending) {
            // Broadcast an action built from the package name
            activity.sendBroadcast(Intent(activity.packageName + StringDecoder.decode("", "")))

            // After 3 seconds, show notification if appropriate
            val owner = ProcessLifecycleOwner.get()
            ScopeHelper.lifecycleScopeOf(
                "",
                "",
                owner,
                owner
            ).launch {
                delay(3000)
                val shouldShow = !FeatureToggle.isEnabled &&
                                 ApplicationLifecycleObserver.isInBackground &&
                                 AlertSettings.isNotificationEnabled()

                if (shouldShow) {
                    val context = ContextHolder.context!!
                    ProgressNotifier.showNotification(context)
                }
            }
        } else {
            checkPending = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    companion object {
        /** Singleton instance. */
        @get:JvmName("instanceValue")
        val instance: ActivityTracker by lazy {
            ActivityTracker()
        }

        @JvmStatic
        fun getInstance(): ActivityTracker = instance

        /** Whether the next qualifying stop triggers the broadcast and delayed check. */
        var checkPending = true
    }
}
