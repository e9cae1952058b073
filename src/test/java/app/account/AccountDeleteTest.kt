package app.account

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestSetup

/** Deleting the account on the account screen: the server forgets the user, the session is cleared, the app restarts. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestSetup.stores(app)
        TestSetup.startBackend()
        TestSetup.signIn()
    }

    @After
    fun tearDown() {
        TestSetup.stopBackend()
    }

    @Test
    fun confirmingTheDeletionClearsTheSessionAndRestartsTheApp() {
        assertTrue(UserSessionManager.isLoggedIn)
        val screen = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        assertEquals(4, screen.binding.recyclerView.adapter!!.itemCount)
        shadowOf(Looper.getMainLooper()).idle()
        // its rows are drawn
        assertEquals(4, screen.binding.recyclerView.childCount)

        // what the agreement dialog's confirm button calls
        screen.onCancel()
        val end = System.currentTimeMillis() + 10_000
        while (UserSessionManager.isLoggedIn && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertFalse(UserSessionManager.isLoggedIn)
        assertNull(UserSessionManager.userInfo)
        val restart = shadowOf(screen).nextStartedActivity
        assertEquals(screen.packageName, restart.action)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
