package app.wechat.login

import android.os.Looper
import app.account.UserSessionManager
import neo.android.ctscroge.tjb.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import testsupport.TestSetup

/** The WeChat login screen: WeChat sign-in, then the session and the user's info. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestSetup.stores(app)
        TestSetup.startBackend()
        UserSessionManager.destroyUser()
    }

    @After
    fun tearDown() {
        TestSetup.stopBackend()
    }

    @Test
    fun loggingInWithWeChatStartsTheSession() {
        val login = Robolectric.buildActivity(WeChatLoginActivity::class.java).setup().get()
        // The hint dialogs ask for the inflater under a hidden service name, "" here (a known limit of this build):
        // the screen answers that name as a device answers the real one.
        Shadow.extract<ShadowContextImpl>(login.baseContext).setSystemService("", login.layoutInflater)

        login.binding.loginButton.performClick()
        val answer = shadowOf(login).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        val end = System.currentTimeMillis() + 10_000
        while (UserSessionManager.userInfo == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(UserSessionManager.isLoggedIn)
        assertTrue(UserSessionManager.userInfo!!.nickname.isNotEmpty())
        // Then the screen asks for two permissions whose names are hidden ("" here, a known limit): Android refuses
        // the request, so the main screen that follows the answer isn't reached in this build.
    }
}
