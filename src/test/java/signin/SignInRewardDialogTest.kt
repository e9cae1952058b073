package signin

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.SignInItemBinding
import app.reward3.WalletManager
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
import java.time.Duration
import testsupport.TestSetup

/** The 7-day sign-in: today's sign through the reward ad, and the same day's second try. */
@RunWith(RobolectricTestRunner::class)
class SignInRewardDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestSetup.stores(app)
        TestSetup.startBackend()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TestSetup.adSdk(app) { activity }
        TestSetup.rewardVideoStrategy()
    }

    @After
    fun tearDown() {
        TestSetup.stopBackend()
    }

    private fun open(): SignInRewardDialog {
        val dialog = SignInRewardDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "sign")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    // Idles in short steps (the reward dialog that follows the grant opens 2 s later and is left unopened: its
    // title is built from hidden strings and can't be drawn, see the report)
    private fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun SignInRewardDialog.day(index: Int): SignInItemBinding {
        val list = binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return SignInItemBinding.bind(list.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    @Test
    fun signingTodayThroughTheAdMarksTheDayAndGrantsItsRewardAndASecondSignTheSameDayIsRefused() {
        val before = WalletManager.rateFlow.value
        val dialog = open()
        assertEquals(View.GONE, dialog.day(0).ivCheck.visibility)

        dialog.binding.watchButton.performClick()
        waitFor { WalletManager.rateFlow.value > before }

        assertTrue(WalletManager.rateFlow.value > before)
        assertEquals(View.VISIBLE, dialog.day(0).ivCheck.visibility)
        assertFalse(dialog.binding.watchButton.isClickable)

        dialog.dismissAllowingStateLoss()
        val granted = WalletManager.rateFlow.value
        val again = open()
        again.binding.watchButton.performClick()
        waitFor(2000) { false }
        assertEquals(granted, WalletManager.rateFlow.value)
    }
}
