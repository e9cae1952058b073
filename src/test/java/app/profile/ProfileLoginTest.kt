package app.profile

import android.os.Looper
import app.account.UserSessionManager
import app.base.ConfigManager
import app.provider.AppContextHolder
import app.reward3.WalletManager
import backend.BackendServer
import com.b.w.mobile.ui.core.FragmentContainerActivity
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

/** The profile's withdraw button for a user not logged in: WeChat sign-in, the session, the user on the profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileLoginTest {

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        UserSessionManager.destroyUser()
        // the WeChat app id comes with the app's remote config
        ConfigManager.setConfig(null)
        ConfigManager.fetchConfig()
        waitUntil { ConfigManager.cachedConfig != null }
        WalletManager.rateFlow.value = 1234
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    @Test
    fun withdrawingLogsInWithWeChatAndTheProfileShowsTheUser() {
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // The loading dialog asks for the inflater under a hidden service name, "" here (a known limit of this
        // build): the host answers that name as a device answers the real one.
        Shadow.extract<ShadowContextImpl>(host.baseContext).setSystemService("", host.layoutInflater)
        val profile = ProfileFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        assertEquals("1234", profile.binding.coinsText.text.toString())

        profile.binding.withdrawButton.performClick()
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()

        waitUntil { profile.binding.nicknameText.text.isNotEmpty() }
        assertTrue(UserSessionManager.isLoggedIn)
        val user = UserSessionManager.userInfo!!
        assertTrue(user.openid.isNotEmpty())
        assertEquals(user.nickname, profile.binding.nicknameText.text.toString())
    }
}
