package app.launch

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash's progress tracker: started without a progress display, it tells its callback the full progress once loading is done. */
@RunWith(RobolectricTestRunner::class)
class LaunchProgressTrackerTest {

    @Test
    fun aTrackerWithoutProgressDisplayTellsTheFullProgressWhenFinished() {
        val told = mutableListOf<Int>()
        val tracker = LaunchProgressTracker(RuntimeEnvironment.getApplication(), object : ProgressCallback {
            override fun onProgress(progress: Int, repeatTimes: Int) {
                told += progress
            }
        })
        tracker.start(false)
        tracker.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(tracker.getMaxProgress()), told)
    }
}
