package app.ads.dialog

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.RemoteStrategy
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import app.ad.host.AdActivity
import app.ad.host.AdGate
import app.base.BaseUi
import app.provider.AppContextHolder
import backend.BackendServer
import com.tencent.mmkv.MMKV
import network5.Network5Adapter
import org.junit.After
import prefs.PrefsManager
import premium.PremiumState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/**
 * The screens that show an ad over themselves: the interstitial screen that the novice reward dialog falls back on
 * answers its result once its ad is done; the ad gate opens its screen (also after a reboot), which closes when its
 * slot has no ad; the reward dialog lets its icon be tapped again when its ad fails.
 */
@RunWith(RobolectricTestRunner::class)
class AdInterstitialActivityTest {

    private var current: Activity? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        app.registerActivityLifecycleCallbacks(BaseUi.instance)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity? = current
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        // the app reads the VIP state at start, before a strategy is saved under the same (hidden, "") key
        PremiumState.isPremium()
        // the strategy that ships with the app
        SdkFacade.setStrategy(RemoteStrategy().json!!)
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theInterstitialScreenAnswersItsResultOnceItsAdIsDone() {
        val controller = Robolectric.buildActivity(AdInterstitialActivity::class.java).setup()
        current = controller.get()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // the user closes the interstitial
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { controller.get().isFinishing }

        assertTrue(controller.get().isFinishing)
        assertEquals(1012, shadowOf(controller.get()).resultCode)
    }

    @Test
    fun theAdGateScreenClosesWhenItsSlotHasNoAd() {
        SdkFacade.setStrategy("""{"platforms": [5], "platformNames": {"5": "100005"}, "slots": []}""")
        val controller = Robolectric.buildActivity(AdActivity::class.java).setup()
        current = controller.get()

        waitFor { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun theAdGateOpensItsScreenAfterARebootThoughItsStoredTimeIsAheadOfTheUptime() {
        PrefsManager.getInstance().putLong(AdGate.lastActiveKey, SystemClock.elapsedRealtime() + 60_000)
        AdGate.launchIfIntervalElapsed()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AdActivity::class.java.name, opened?.component?.className)
    }

    @Test
    fun theRewardDialogsIconCanBeTappedAgainWhenItsAdFails() {
        SdkFacade.setStrategy("""{"platforms": [5], "platformNames": {"5": "100005"}, "slots": []}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        current = activity
        val dialog = RewardDialogFragment.create(false)
        dialog.show(activity.supportFragmentManager, "")
        // the icon taps itself after 3 s and asks for the ad, which the empty strategy doesn't have
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { dialog.binding.rewardIcon.isClickable }
        assertTrue(dialog.binding.rewardIcon.isClickable)
    }
}
