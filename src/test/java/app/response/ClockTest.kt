package app.response

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestSetup

@RunWith(RobolectricTestRunner::class)
class ClockTest {

    @After
    fun stopServer() {
        TestSetup.stopBackend()
    }

    @Test
    fun aTimeReplyWithoutTimestampLeavesTheClockRunning() {
        TestSetup.startBackend()
        Clock.refreshIfStale(ignoreInterval = true)
        // the server answers the hidden endpoint name with an error reply: no timestamp
        repeat(100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(Math.abs(Clock.elapsedMillis() - System.currentTimeMillis()) < 60_000)
    }
}
