package app.ad.host

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.base.AppConfig
import app.base.ConfigManager
import app.base.Item
import app.base.Section
import app.provider.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The recall notice: an ad clicked while the app is in the background (report.Strings) posts ExtraKeys on the event
 * bus; ProcessObservers hands it through base.AppHolder to RecallScheduler, which shows the recall item of the app
 * config whose scenes name the event's scene, at most once per interval. The scene names are hidden (""), so an
 * item listing "" answers every event.
 */
@RunWith(RobolectricTestRunner::class)
class RecallSchedulerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // The manifest's start-up provider brings the process lifecycle up, as at the app's start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The device has been up for longer than the interval since the scheduler's last (never) run.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        RecallScheduler.lastRunElapsed = 0L
        RecallScheduler.lastShownTimes.clear()
        ConfigManager.setConfig(
            AppConfig(
                null, null, null, null, null, null, null,
                Section(
                    60,
                    listOf(Item("recall-1", "coins", 1, 60, "", listOf(""), listOf("Come back"), listOf("Coins wait for you")))
                ),
                null
            )
        )
        ProcessObservers.registerObservers()
        ApplicationLifecycleObserver.SINGLETON.onStop(ProcessLifecycleOwner.get())
    }

    @After
    fun tearDown() {
        ApplicationLifecycleObserver.SINGLETON.onStart(ProcessLifecycleOwner.get())
        ConfigManager.setConfig(null)
    }

    private fun clickAdInBackground() {
        report.Strings().onAdBiddingReport("uuid", 1020, 100, 5, "ad", 5, "w", 100, 0L, "req")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun awaitNotifications(count: Int, timeoutMs: Long = 5_000) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (notifications.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun adClickInBackgroundShowsTheRecallNoticeOncePerInterval() {
        clickAdInBackground()
        awaitNotifications(1)

        assertEquals(1, notifications.size)
        assertEquals("Come back", notifications[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Coins wait for you", notifications[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(RecallScheduler.lastRunElapsed, RecallScheduler.lastShownTimes["recall-1"])

        // A second click within the config's interval (60 s) shows nothing more.
        clickAdInBackground()
        awaitNotifications(2, 1_000)
        assertEquals(1, notifications.size)
    }

    @Test
    fun adClickInForegroundShowsNothing() {
        ApplicationLifecycleObserver.SINGLETON.onStart(ProcessLifecycleOwner.get())
        clickAdInBackground()
        awaitNotifications(1, 1_000)

        assertEquals(0, notifications.size)
    }
}
