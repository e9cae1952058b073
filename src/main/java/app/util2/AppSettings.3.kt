/*
 * Holds a shared date formatter and timing helpers: clock-style formatting of a second count, a
 * countdown that ticks once per second in a caller's scope, and a cold flow that emits on a fixed
 * period. Both loops treat -1 as "run forever".
 */
package app.util2

import ZenmeTix.StringUtils
import logging.AdLogger
import ads.sdk.TextJoiner
import text.TextConcat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object AppSettings {

    @JvmField
    val dateFormat = SimpleDateFormat(StringUtils.decode("", ""), Locale.CHINA)

    fun getCurrentTimeString(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val currentTime = dateFormat.format(currentTimeMillis)
        AdLogger.tag(StringUtils.decode("", ""))
            .log(TextJoiner.join("", "", StringBuilder(), currentTime))
        return currentTime
    }


    /**
     * Splits seconds into hours, minutes and seconds and zero-pads any value under 10, e.g. 3725
     * gives "01:02:05"; hours never wrap, so 360000 gives "100:00:00".
     */
    fun formatTime(secondTime: Int): String {
        val hour = secondTime / 3600
        val minute = secondTime % 3600 / 60
        val second = secondTime % 60
        val time = StringBuilder()
        time.append(if (hour >= 10) "$hour" else TextConcat.concat("0", hour))
            .append(":")
            .append(if (minute >= 10) "$minute" else TextConcat.concat("0", minute))
            .append(":")
            .append(if (second >= 10) "$second" else TextConcat.concat("0", second))
        return time.toString()
    }

    /**
     * Cancelling the returned Job stops the ticks, and onCompletion still calls onFinish.
     */
    fun startCountdown(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job = flow {
        var mTime = total
        while (true) {
            // For total 3 this emits 2, 1, 0 a second apart and then stops; total 0 emits nothing;
            // with -1 the value stays -1 and is emitted until cancelled.
            if (mTime <= 0 && total != -1) break
            if (mTime > 0) mTime--
            emit(mTime)
            delay(1_000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)


    fun periodicFlow(
        period: Duration,
        initialDelay: Duration = Duration.ZERO,
        repeatCount: Int
    ): Flow<Unit> = flow {
        // 延迟首次执行
        delay(initialDelay)
        // Counts like the countdown: 3 gives three signals, -1 never stops, and 0 or below ends
        // right after the initial delay.
        var mTime = repeatCount
        while (true) {
            if (mTime <= 0 && repeatCount != -1) break
            if (mTime > 0) mTime--
            // 发射信号
            emit(Unit)
            // 等待下一个周期
            delay(period)
        }

    }
}
