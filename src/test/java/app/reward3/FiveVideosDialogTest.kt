package app.reward3

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.AppEnv
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.base.ActivityTracker
import app.provider.AppContextHolder
import com.b.w.mobile.ui.core.loadAdBanner
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsManager
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration
import network5.Network5Adapter
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/** The "watch 5 videos, then claim" dialogs: once 5 videos are watched, claiming hands the reward on and closes. */
@RunWith(RobolectricTestRunner::class)
class FiveVideosDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PrefsManager.prefs().putInt(WalletManager.adCountKey, 5)
    }

    @After
    fun tearDown() = PrefsManager.prefs().remove(WalletManager.adCountKey)

    private fun claimAfterFiveVideos(dialog: app.base.BaseBindingFragment<*>, claim: () -> Unit, count: () -> CharSequence) {
        var claimed = false
        dialog.walletItemListener = WalletItemListener { claimed = true }
        dialog.show(activity.supportFragmentManager, "five")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("5", count().toString())

        claim()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(claimed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rewardDialogFragmentHandsOnTheRewardOnceFiveVideosAreWatched() {
        val dialog = RewardDialogFragment()
        claimAfterFiveVideos(dialog, { dialog.binding.claimButton.performClick() }, { dialog.binding.currentText.text })
    }

    @Test
    fun withdrawTaskDialogFromTheLauncherHandsOnTheRewardOnceFiveVideosAreWatched() {
        val dialog = loadAdBanner() as WithdrawTaskDialog
        claimAfterFiveVideos(dialog, { dialog.binding.continueButton.performClick() }, { dialog.binding.countText.text })
    }

    @Test
    fun theBadgeThatAWatchedVideoPutsOnTheScreenLeavesWithTheDialog() {
        PrefsManager.prefs().putInt(WalletManager.adCountKey, 1)
        val app = RuntimeEnvironment.getApplication()
        // the app's activity tracker and ad layer, as the Application starts them, with one platform serving slot 2000
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the loading dialog asks for the inflater under a hidden service name, "" here: the host answers it
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        val config = ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build()
        AdSdk.init(app, config)
        val firstStart = AppEnv.config
        AppEnv.config = config
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        try {
            val dialog = loadAdBanner() as WithdrawTaskDialog
            dialog.show(activity.supportFragmentManager, "five")
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.window.decorView as ViewGroup
            val views = screen.childCount

            dialog.binding.continueButton.performClick()
            // the video plays and closes: the badge goes up on the screen
            val end = System.currentTimeMillis() + 10_000
            while (screen.childCount == views && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(20)
            }
            assertEquals(views + 1, screen.childCount)

            dialog.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(views, screen.childCount)
        } finally {
            AppEnv.config = firstStart
            app.unregisterActivityLifecycleCallbacks(ActivityTracker.instance)
        }
    }
}
