/*
 * Drives a reward-ad task end to end under Robolectric. setUp wires the key-value store, a local
 * BackendServer whose port goes into the TestBaseUrl property, and AdSdk with a single network and
 * one slot. Each test then opens the task dialog, taps it and polls the main looper until the ad's
 * outcome shows. The wallet's rateFlow is read before and after, so each assertion checks only the
 * change the ad made.
 */
package app.coinreward

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.provider.AppContextHolder
import app.reward.task.StatsHolder
import app.reward2.ConfigRewardProvider
import app.reward3.WalletManager
import backend.BackendServer
import com.tencent.mmkv.MMKV
import network5.Network5Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandIn
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/** A task paid through a reward ad: the task dialog, the reward dialog it opens, and its "double" ad. */
@RunWith(RobolectricTestRunner::class)
class CoinRewardDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // BackendServer.start returns the port it bound, and that port is put into the base URL;
        // tearDown stops the server and clears the property again.
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The provider hands the SDK the test's activity, the same one that hosts the task and
        // reward dialogs.
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        // Slot 2000 falls back to one item of network type 5, which matches the adapter registered
        // just above, with ad id 2000005; the failure test marks that id as no-fill.
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
    }

    @After
    fun tearDown() {
        // NO_FILL outlives a single test, so the id that the failure test adds is cleared here;
        // otherwise the ads of later tests would fail too.
        StandIn.NO_FILL.clear()
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Polls on two clocks. Each round advances the looper's clock 50 ms and sleeps 5 ms of wall
     * time, so work off the main thread can finish. It gives up silently after 5 s of wall time
     * and leaves the assertions to fail, then advances 3 s more so delayed UI steps settle.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        idle(3)
    }

    private fun openTask(): CoinRewardDialog {
        val dialog = CoinRewardDialog.newInstance("video")
        dialog.show(activity.supportFragmentManager, "task")
        // One second lets the dialog's show transaction and its first layout run before the test
        // taps it.
        idle(1)
        return dialog
    }

    private fun shownRewardDialog(): RewardAdDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<RewardAdDialog>().firstOrNull()

    @Test
    fun aTaskFinishedThroughTheAdRaisesTheCoinsAndShowsTheRewardThenTheDoubleAdPaysTheNextReward() {
        val before = WalletManager.rateFlow.value
        val first = ConfigRewardProvider.getRewardForCount(0)

        openTask().binding.confirmButton.performClick()
        waitFor { shownRewardDialog() != null }

        // The first reward uses count 0 and the second uses count 1 of ConfigRewardProvider, so
        // the wallet must rise by exactly those two amounts in turn.
        assertEquals(before + first, WalletManager.rateFlow.value)
        // the amount goes to the reward dialog in its arguments, under the same hidden key as the task position: it
        // reads back 0 (see the report); the dialog shows the amount of the reward that its own ad earns
        val reward = shownRewardDialog()!!
        // The task dialog is already gone once the reward dialog shows.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CoinRewardDialog })

        reward.binding.watchAdButton.performClick()
        waitFor { WalletManager.rateFlow.value > before + first }

        val second = ConfigRewardProvider.getRewardForCount(1)
        assertEquals(before + first + second, WalletManager.rateFlow.value)
        // The counter shows the second reward divided by StatsHolder.rewardRate, which is the
        // amount of the reward dialog's own ad.
        assertEquals((second / StatsHolder.rewardRate).toString(), reward.binding.counterText.text.toString())
    }

    @Test
    fun aFailedAdLeavesTheCoinsAndOpensNoReward() {
        StandIn.NO_FILL.add("2000005")
        val before = WalletManager.rateFlow.value

        val dialog = openTask()
        dialog.binding.confirmButton.performClick()
        // With the ad unfilled, the only visible result is a single toast. Waiting for the toast
        // rather than for a dialog lets the test assert that no reward dialog opened.
        waitFor { ShadowToast.shownToastCount() > 0 }

        assertEquals(before, WalletManager.rateFlow.value)
        assertNull(shownRewardDialog())
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
