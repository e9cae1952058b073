/*
 * Checks that ClickThrottle lets one call through and refuses the next within INTERVAL_MILLIS,
 * through both tryPass and tryAcquire. It passes again once lastTimeMillis is more than the
 * interval old.
 */
package app.util2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickThrottleTest {

    @Test
    fun refusesASecondClickWithinTheInterval() {
        // Resetting the shared timestamp makes the first call pass whatever earlier tests did.
        ClickThrottle.lastTimeMillis = 0L
        assertTrue(ClickThrottle.tryPass())
        assertFalse(ClickThrottle.tryPass())
        assertFalse(ClickThrottle.tryAcquire())
        ClickThrottle.lastTimeMillis = System.currentTimeMillis() - ClickThrottle.INTERVAL_MILLIS - 1
        assertTrue(ClickThrottle.tryAcquire())
    }
}
