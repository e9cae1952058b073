package app.profile

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import network5.Network5Adapter
import androidx.core.app.proto.UserLogin
import app.coinreward.SliderDialogFragment
import app.request.CommonParams
import java.time.Duration
import kotlinx.coroutines.runBlocking
import app.account.UserSessionManager
import app.base.ConfigManager
import app.game.GameData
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

/** The profile's withdraw button: WeChat sign-in for a user not logged in, else the slider check and a reward video. */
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
        // the profile shows GameData's player name, which outlives a test in this JVM: a new user has none yet
        GameData.playerName = ""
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

    private fun showProfile(): ProfileFragment {
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        // The loading and hint dialogs ask for the inflater under a hidden service name, "" here (a known limit of
        // this build): the host answers that name as a device answers the real one.
        Shadow.extract<ShadowContextImpl>(host.baseContext).setSystemService("", host.layoutInflater)
        val profile = ProfileFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        return profile
    }

    @Test
    fun withdrawingLogsInWithWeChatAndTheProfileShowsTheUser() {
        val profile = showProfile()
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

    @Test
    fun aLoggedInUserWithdrawsAfterTheSliderCheckAndAWatchedVideo() {
        val login = UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build()
        runBlocking { UserSessionManager.loginCoroutine(login, null) }
        val profile = showProfile()
        // the ad layer as the Application starts it, with one platform serving the reward slot
        AdSdk.init(RuntimeEnvironment.getApplication(), ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = profile.requireActivity()
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        profile.binding.allAmountButton.performClick()
        assertEquals("1234", profile.binding.withdrawAmountText.text.toString())

        profile.binding.withdrawButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = profile.childFragmentManager.fragments.filterIsInstance<SliderDialogFragment>().single()
        slider.binding.confirmButton.performClick()
        // the reward video plays, then the task report credits the coins
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            WalletManager.rateFlow.value > 1234
        }
    }
}
