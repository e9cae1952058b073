/*
 * Counts down on the main thread by reposting one Runnable. A deadline on elapsedRealtime is kept,
 * and each tick recomputes the time left from it. pause saves the time left, and start rebuilds
 * the deadline from it.
 */
package androidx.core.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown of [millisInFuture] on the main looper that ticks every [countDownInterval]; pause() holds the time
 * left and start() goes on from it; release() stops it for good.
 */
class CountDownTimerImpl(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnTimerListener? = null
    private var remaining = millisInFuture
    private var endAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            remaining = endAt - SystemClock.elapsedRealtime()
            if (remaining <= 0L) {
                remaining = 0L
                running = false
                listener?.onFinish()
            } else {
                listener?.onTick(remaining)
                // Waits the shorter of the interval and the time left. With 2500 ms left and a
                // 1000 ms interval, ticks report 2500, about 1500 and about 500, then the timer
                // finishes.
                handler.postDelayed(this, minOf(countDownInterval, remaining))
            }
        }
    }

    fun setOnTimerListener(listener: OnTimerListener?) {
        this.listener = listener
    }

    fun start() {
        // A finished timer cannot restart, since remaining stays 0.
        if (running || remaining <= 0L) return
        running = true
        endAt = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        remaining = endAt - SystemClock.elapsedRealtime()
    }

    fun release() {
        handler.removeCallbacks(tick)
        // onCancel fires only while time is left. The listener is dropped in every case.
        if (running || remaining > 0L) {
            running = false
            listener?.onCancel()
        }
        listener = null
    }
}
