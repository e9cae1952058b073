/*
 * Runs the daily check-in prompt in a plain FragmentActivity, with the ad SDK wired to one
 * platform that serves two slots, 2000 and 1020. Clicking the watch button is expected to move
 * StatsHolder's daily time to the start of tomorrow and to bring up an AnimatedHintDialog. Closing
 * that hint then adds one ad view to the activity's content. waitUntil advances the main looper's
 * clock in 50 ms steps, so delayed posts from the ad flow get to run.
 */
package app.reward3

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.provider.AppContextHolder
import app.response.Clock
import app.reward.task.StatsHolder
import app.util2.startOfDay
import com.tencent.mmkv.MMKV
import network5.Network5Adapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/** The wallet's daily check-in: watching its video closes today's check-in until tomorrow. */
@RunWith(RobolectricTestRunner::class)
class AdPromptDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The activity getter hands the SDK this test's activity, the same one whose content view
        // later receives the ad.
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}},
                 {"slotId": 1020, "fallback": {"items": [{"type": 5, "adId": "1020005", "requestId": "200"}]}}]}""",
        )
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper clock forward so that timed posts fire; there is no
            // assertion here, so each caller checks its own result afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun checkingInThroughTheVideoOpensTheNextCheckInTomorrowAndShowsTheHintThenItsAd() {
        val dialog = AdPromptDialog()
        dialog.show(activity.supportFragmentManager, "prompt")
        shadowOf(Looper.getMainLooper()).idle()
        // 86_400_000 ms is 24 hours, so startOfDay(now) plus that is midnight at the start of
        // tomorrow; before the video, the last claim time must not already equal it.
        assertTrue(StatsHolder.getLastClaimTime() != startOfDay(Clock.elapsedMillis()) + 86_400_000L)

        dialog.binding.watchButton.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is AnimatedHintDialog } }

        assertEquals(startOfDay(Clock.elapsedMillis()) + 86_400_000L, StatsHolder.lastDailyTime)
        val hint = activity.supportFragmentManager.fragments.filterIsInstance<AnimatedHintDialog>().single()

        // closing the hint (the prompt has gone) shows slot 1020's ad over the screen
        val screen = activity.findViewById<ViewGroup>(android.R.id.content)
        hint.binding.closeButton.performClick()
        waitUntil { screen.childCount > 0 }
        assertEquals(1, screen.childCount)
    }
}
