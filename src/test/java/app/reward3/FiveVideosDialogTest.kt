/*
 * Checks two dialogs that share one path: the ad count under WalletManager.adCountKey is set to 5
 * before each test, each dialog is shown with a listener that records the claim, its count text
 * must read 5, and a tap on its claim button must call the listener and remove the dialog.
 * claimAfterFiveVideos holds that path, and each test passes in how to tap its own button and read
 * its own count view. tearDown removes the key so the count does not carry into later tests.
 */
package app.reward3

import android.os.Looper
import androidx.fragment.app.FragmentActivity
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
        // The 5 stored here is the value both tests expect to see in the count text.
        PrefsManager.prefs().putInt(WalletManager.adCountKey, 5)
    }

    @After
    fun tearDown() = PrefsManager.prefs().remove(WalletManager.adCountKey)

    /**
     * claim and count are lambdas because the two dialogs name their button and text views
     * differently.
     */
    private fun claimAfterFiveVideos(dialog: app.base.BaseBindingFragment<*>, claim: () -> Unit, count: () -> CharSequence) {
        var claimed = false
        // The listener is set before show, so it is already in place when the claim runs.
        dialog.walletItemListener = WalletItemListener { claimed = true }
        dialog.show(activity.supportFragmentManager, "five")
        // Three seconds of looper time let the dialog attach and fill its views before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("5", count().toString())

        claim()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(claimed)
        // isAdded turning false shows the dialog dismissed itself after the claim.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rewardDialogFragmentHandsOnTheRewardOnceFiveVideosAreWatched() {
        val dialog = RewardDialogFragment()
        claimAfterFiveVideos(dialog, { dialog.binding.claimButton.performClick() }, { dialog.binding.currentText.text })
    }

    @Test
    fun withdrawTaskDialogFromTheLauncherHandsOnTheRewardOnceFiveVideosAreWatched() {
        // The cast fails the test if loadAdBanner returns any dialog type other than
        // WithdrawTaskDialog.
        val dialog = loadAdBanner() as WithdrawTaskDialog
        claimAfterFiveVideos(dialog, { dialog.binding.continueButton.performClick() }, { dialog.binding.countText.text })
    }
}
