package app.launch

import android.content.pm.PackageManager
import app.splash.SplashPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's own launch intent (its package name and a hidden suffix, with a hidden category: both "") reaches the
 * second entry, SplashPageActivity, through the manifest's filter; the shortcuts, the notifications and the reward
 * screens start the app this way.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launchIntentOpensTheSplashPage() {
        LaunchHelper.startLaunchIntent(app, "wallet")
        val intent = shadowOf(app).nextStartedActivity

        val resolved = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(SplashPageActivity::class.java.name, resolved?.activityInfo?.name)
        assertEquals("wallet", intent.getStringExtra(""))
    }
}
