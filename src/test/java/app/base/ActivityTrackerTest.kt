package app.base

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app goes to the background when its last started screen stops (not when it is destroyed): the tracker then
 * broadcasts the app's background action (the package name and a hidden suffix, "") and, 3 s later, may show
 * ProgressNotifier's heads-up.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun backgroundBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == app.packageName }

    @Test
    fun stoppingTheLastStartedScreenBroadcastsTheBackground() {
        app.registerActivityLifecycleCallbacks(ActivityTracker())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()

        first.pause().stop()
        assertEquals(0, backgroundBroadcasts())

        second.pause().stop()
        assertEquals(1, backgroundBroadcasts())

        // Back in front and out again: the background is told again.
        second.restart().resume()
        second.pause().stop()
        assertEquals(2, backgroundBroadcasts())
    }
}
