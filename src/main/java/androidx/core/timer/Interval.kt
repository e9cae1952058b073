package androidx.core.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * A countdown on the main looper: counts one tick each [period] until [end] ticks, calling the subscriber on each
 * tick and the finish callback at the end; it can be paused and resumed.
 */
class Interval(val end: Long, private val period: Long, private val unit: TimeUnit) {
    var count: Long = 0L
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var onTick: ((Interval, Long) -> Unit)? = null
    private var onFinish: ((Interval, Long) -> Unit)? = null
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            count++
            onTick?.invoke(this@Interval, count)
            if (count >= end) {
                running = false
                onFinish?.invoke(this@Interval, count)
            } else {
                handler.postDelayed(this, unit.toMillis(period))
            }
        }
    }

    fun subscribe(block: (Interval, Long) -> Unit): Interval = apply { onTick = block }

    fun finish(block: (Interval, Long) -> Unit): Interval = apply { onFinish = block }

    fun start() = resume()

    fun resume() {
        if (running || count >= end) return
        running = true
        onTick?.invoke(this, count)
        handler.postDelayed(tick, unit.toMillis(period))
    }

    fun pause() {
        running = false
        handler.removeCallbacks(tick)
    }
}
