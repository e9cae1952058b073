package app.wechat.login

import android.os.Looper
import app.account.UserSessionManager
import app.provider.AppContextHolder
import backend.BackendServer
import com.tencent.mmkv.MMKV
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
import storage.KeyValueStore
import storage.MmkvStorage

/** The WeChat login screen: WeChat sign-in, then the session and the user's info. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        UserSessionManager.destroyUser()
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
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
