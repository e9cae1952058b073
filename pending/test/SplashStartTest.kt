package app.splash

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.pages.PrivacyDialog
import app.pages.TermsDialog
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): LaunchGuardActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchGuardActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LaunchGuardActivity::class.java, intent).setup().get()
    }

    private fun agreementDialog(activity: LaunchGuardActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aNewUserAgreesAndTheSplashOpensTheMainScreen() {
        val activity = launch()
        idle(1)
        val terms = agreementDialog(activity)
        assertTrue(terms is TermsDialog)
        terms.dialog!!.findViewById<View>(R.id.positive_button).performClick()
        idle(15)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity.MAIN_ACTIVITY, main.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun decliningKeepsTheSplashAndAsksAgain() {
        val activity = launch()
        idle(1)
        agreementDialog(activity).dialog!!.findViewById<View>(R.id.negative_button).performClick()
        idle(15)
        assertTrue(agreementDialog(activity) is PrivacyDialog)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
