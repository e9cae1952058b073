/*
 * Drives SignInRewardDialog end to end on a bare FragmentActivity. setUp wires storage, then
 * starts a local backend on a free loopback port and passes its URL through a system property. It
 * also sets up the ad SDK with one network adapter and a strategy for slot 2000, and makes the
 * activity the SDK's current one. The test taps the watch button, waits until
 * WalletManager.rateFlow rises, checks the day's mark, then reopens the dialog and expects a
 * second tap to grant nothing. tearDown stops the server after each test.
 */
package signin

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.SignInItemBinding
import app.provider.AppContextHolder
import app.reward3.WalletManager
import backend.BackendServer
import com.tencent.mmkv.MMKV
import network5.Network5Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** The 7-day sign-in: today's sign through the reward ad, and the same day's second try. */
@RunWith(RobolectricTestRunner::class)
class SignInRewardDialogTest {

    /**
     * The field is lateinit because it is built in setUp, and the SDK's activity getter reads it
     * only when called.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // Port 0 lets the system pick a free port, and start returns the one chosen for the URL.
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        // The activity is built before the SDK is set up, so the getter never finds the field
        // unassigned; reading a lateinit before assignment throws
        // UninitializedPropertyAccessException.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        // The adapter is registered under 5, the number the strategy below lists in "platforms"
        // and as its fallback item's type.
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
    }

    @After
    fun tearDown() {
        // Stopping the server and clearing the property keeps one test's backend and URL out of
        // the next test.
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun open(): SignInRewardDialog {
        val dialog = SignInRewardDialog.newInstance()
        // Idling after show commits the fragment transaction, so binding and its views exist when
        // the test reads them.
        dialog.show(activity.supportFragmentManager, "sign")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    // Idles in short steps (the reward dialog that follows the grant opens 2 s later and is left unopened: its
    // title is built from hidden strings and can't be drawn, see the report)
    private fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        // Each step moves the main looper 50 ms of simulated time and sleeps 5 ms of real time, so
        // main-thread work and the server's threads both advance. On timeout it just returns, and
        // callers assert afterwards.
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun SignInRewardDialog.day(index: Int): SignInItemBinding {
        val list = binding.recyclerView
        // An unspecified measure and a 1000x1000 layout make the RecyclerView create its first
        // view holders; without a layout, findViewHolderForAdapterPosition gives null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return SignInItemBinding.bind(list.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    @Test
    fun signingTodayThroughTheAdMarksTheDayAndGrantsItsRewardAndASecondSignTheSameDayIsRefused() {
        val before = WalletManager.rateFlow.value
        val dialog = open()
        // Day 0 starts unsigned, with its check mark hidden.
        assertEquals(View.GONE, dialog.day(0).ivCheck.visibility)

        dialog.binding.watchButton.performClick()
        waitFor { WalletManager.rateFlow.value > before }

        assertTrue(WalletManager.rateFlow.value > before)
        assertEquals(View.VISIBLE, dialog.day(0).ivCheck.visibility)
        // Once signed, the watch button is expected to stop taking clicks.
        assertFalse(dialog.binding.watchButton.isClickable)

        dialog.dismissAllowingStateLoss()
        val granted = WalletManager.rateFlow.value
        val again = open()
        again.binding.watchButton.performClick()
        // A condition that is never true makes waitFor run the full 2 s, giving a refused sign
        // time to show up in the rate.
        waitFor(2000) { false }
        assertEquals(granted, WalletManager.rateFlow.value)
    }
}
