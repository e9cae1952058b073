package base

import android.os.SystemClock

/** When the splash began loading (the launch measures from here). */
object SplashMonitor {
    var startTime = 0L
        private set

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }
}
