package launcher

import android.os.SystemClock
import metrics.Tracker

/** Measures the start from the splash's warm-up to the main screen and reports it. */
object AppLauncher {
    private var warmUpTime = 0L

    fun warmUp() {
        warmUpTime = SystemClock.elapsedRealtime()
    }

    fun finish() {
        if (warmUpTime == 0L) return
        Tracker.record("app_launch", "", SystemClock.elapsedRealtime() - warmUpTime, null, false)
        warmUpTime = 0L
    }
}
