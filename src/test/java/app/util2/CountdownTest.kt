/*
 * Runs countdowns on Dispatchers.Main under Robolectric's paused main looper, so idle and idleFor
 * decide when each tick runs. The first test expects start and a first tick of one less than the
 * count at once, then one tick per looper second down to 0, then finish. The second test cancels
 * the job after its first tick and expects no more ticks.
 */
package app.util2

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountdownTest {

    @Test
    fun ticksDownOncePerSecondThenFinishes() {
        val events = mutableListOf<String>()
        app.util.Countdown.startCountdown(3, CoroutineScope(Dispatchers.Main), { events += "tick $it" },
            onStart = { events += "start" }, onFinish = { events += "finish" })
        val looper = shadowOf(Looper.getMainLooper())
        // idle runs only the work that is due now, without advancing the clock.
        looper.idle()
        assertEquals(listOf("start", "tick 2"), events)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("start", "tick 2", "tick 1", "tick 0", "finish"), events)
    }

    @Test
    fun cancellingStopsTheTicks() {
        val ticks = mutableListOf<Int>()
        val job = AppSettings.startCountdown(5, CoroutineScope(Dispatchers.Main), { ticks += it })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        job.cancel()
        looper.idleFor(Duration.ofSeconds(5))
        // With a count of 5, only the immediate tick of 4 arrives before the cancel.
        assertEquals(listOf(4), ticks)
    }
}
