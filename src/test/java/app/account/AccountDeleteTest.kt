/*
 * Runs the account deletion screen against a local BackendServer. setUp points requests at the
 * server through the TestBaseUrl system property, then logs in and fetches the user info, so each
 * test starts with a signed-in session. Each test calls onCancel and polls the main looper while
 * the request completes in the background. tearDown stops the server and removes the property.
 */
package app.account

import android.content.Intent
import android.os.Looper
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import app.provider.AppContextHolder
import app.request.CommonParams
import backend.BackendServer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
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
import storage.KeyValueStore
import storage.MmkvStorage

/** Deleting the account on the account screen: the server forgets the user, the session is cleared, the app restarts. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // The port returned by start goes into the base URL that requests read from this system
        // property.
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        // runBlocking holds setUp until both login and the user-info fetch finish, so every test
        // begins logged in with user info loaded.
        runBlocking {
            val login = UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build()
            UserSessionManager.loginCoroutine(login, null)
            UserSessionManager.fetchUserInfoRequest(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build(), null)
        }
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests from sending requests to a server that has
        // stopped.
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    @Test
    fun confirmingTheDeletionClearsTheSessionAndRestartsTheApp() {
        assertTrue(UserSessionManager.isLoggedIn)
        val screen = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        // The adapter holds four rows as soon as the screen is set up.
        assertEquals(4, screen.binding.recyclerView.adapter!!.itemCount)
        // Lets the posted layout pass run, so the four rows exist as child views before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        // its rows are drawn
        assertEquals(4, screen.binding.recyclerView.childCount)

        // what the agreement dialog's confirm button calls
        screen.onCancel()
        // Polls for up to 10 seconds. Each round runs the main looper's pending tasks, then sleeps
        // 20 ms so the background request can progress; the loop exits early once the session is
        // gone.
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

    @Test
    fun aDeletionTheServerRefusesKeepsTheSession() {
        val screen = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()
        // a server that knows no such user answers the deletion with an error code
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")

        screen.onCancel()
        // Nothing changes when the server refuses, so there is no condition to poll; the test
        // waits out a fixed 3 seconds while running the looper.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The session stays logged in, and no activity was started, so there is no restart.
        assertTrue(UserSessionManager.isLoggedIn)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
