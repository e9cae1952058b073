/*
 * Drives the app's real launch path: the manifest's launcher intent opens LaunchGuardActivity,
 * which shows the agreement dialog. The tests then accept or decline it and watch what the app
 * starts next. The backend answers on its own threads, so waitFor alternates main-looper idling
 * with real sleeps until a condition holds. A local BackendServer starts once per class on a free
 * port. Its URL reaches the app through the TestBaseUrl system property, which must be set before
 * any test launches.
 */
package app.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.base.ConfigManager
import app.pages.PrivacyDialog
import backend.BackendServer
import app.launch.Launcher
import app.pages.TermsDialog
import app.prefs.PrefsManager
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import neo.android.ctscroge.tjb.TjbApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TjbApplication::class)
class SplashStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Each test starts as a new user: the stores outlive a test in this JVM, so the agreement is taken back. */
    @Before
    fun newUser() {
        PrefsManager.prefs.putBoolean(Launcher.PREF_KEY, false)
    }

    private fun launch(): LaunchGuardActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails early if the launcher activity is no longer LaunchGuardActivity, so the later
        // assertions never run against a different screen.
        assertEquals(LaunchGuardActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume, so the agreement dialog can
        // be posted before the caller idles.
        return Robolectric.buildActivity(LaunchGuardActivity::class.java, intent).setup().get()
    }

    private fun agreementDialog(activity: LaunchGuardActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment

    /**
     * idleFor advances the paused main looper's clock and runs whatever falls due. For example,
     * idle(3) runs work posted up to three seconds ahead without any real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until [done], for at most ten seconds: the backend answers on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock by 500 ms, then sleeps 20 ms of real time so
            // background threads can post their results. The loop ends on success or after ten
            // real seconds. Callers assert afterwards, so a timeout shows up as a failed
            // assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewUserAgreesAndTheSplashOpensTheMainScreen() {
        val activity = launch()
        idle(3)
        val terms = agreementDialog(activity)
        assertTrue(terms is TermsDialog)
        terms.dialog!!.findViewById<View>(R.id.positive_button).performClick()
        // the splash ad shows once the backend has given the eCPM level, and closes by itself
        var main: Intent? = null
        // nextStartedActivity consumes the recorded intent, so it is kept in main inside the
        // condition rather than read a second time.
        waitFor { main = shadowOf(app).nextStartedActivity; main != null }
        assertEquals(SplashActivity.MAIN_ACTIVITY, main!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningKeepsTheSplashAndAsksAgain() {
        val activity = launch()
        idle(3)
        agreementDialog(activity).dialog!!.findViewById<View>(R.id.negative_button).performClick()
        // Fifteen seconds of looper time let any delayed navigation fire before the test checks
        // that no activity was started.
        idle(15)
        assertTrue(agreementDialog(activity) is PrivacyDialog)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theStartUpFetchesTheAppConfig() {
        // Clearing the cached config first makes the later non-null check depend on this launch's
        // own fetch.
        ConfigManager.setConfig(null)
        launch()
        waitFor { ConfigManager.cachedConfig != null }
        assertNotNull(ConfigManager.cachedConfig)
    }

    companion object {
        /** The app starts against the backend stand-in, as it would against its server. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // start(0) binds a free port and returns it, and the URL is built from that port.
            System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The server is stopped and the property cleared, so later test classes don't point at
            // a closed port.
            BackendServer.stop()
            System.clearProperty("TestBaseUrl")
        }
    }
}
