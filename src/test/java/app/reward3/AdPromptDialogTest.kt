package app.reward3

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.response.Clock
import app.reward.task.StatsHolder
import app.util2.startOfDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.TestSetup

/** The wallet's daily check-in: watching its video closes today's check-in until tomorrow. */
@RunWith(RobolectricTestRunner::class)
class AdPromptDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestSetup.stores(app)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TestSetup.adSdk(app) { activity }
        TestSetup.rewardVideoStrategy()
    }

    @Test
    fun checkingInThroughTheVideoOpensTheNextCheckInTomorrowAndShowsTheHint() {
        val dialog = AdPromptDialog()
        dialog.show(activity.supportFragmentManager, "prompt")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StatsHolder.getLastClaimTime() != startOfDay(Clock.elapsedMillis()) + 86_400_000L)

        dialog.binding.watchButton.performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (activity.supportFragmentManager.fragments.none { it is AnimatedHintDialog } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }

        assertEquals(startOfDay(Clock.elapsedMillis()) + 86_400_000L, StatsHolder.lastDailyTime)
        assertTrue(activity.supportFragmentManager.fragments.any { it is AnimatedHintDialog })
    }
}
