/*
 * Forces a Clock refresh against a reply that carries no timestamp, then checks that
 * Clock.elapsedMillis still tracks the system time to within a minute.
 */
package app.response

import android.os.Looper
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockTest {

    @After
    fun stopServer() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    @Test
    fun aTimeReplyWithoutTimestampLeavesTheClockRunning() {
        val port = BackendServer.start(0)
        System.setProperty("TestBaseUrl", "http://127.0.0.1:$port/")
        Clock.refreshIfStale(ignoreInterval = true)
        // the server answers the hidden endpoint name with an error reply: no timestamp
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(Math.abs(Clock.elapsedMillis() - System.currentTimeMillis()) < 60_000)
    }
}
