package app.coinreward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.UserSessionManager
import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsManager
import storage.KeyValueStore
import storage.MmkvStorage

/** The eCPM withdraw dialog: its details link closes it and opens the level table with the saved levels. */
@RunWith(RobolectricTestRunner::class)
class WithdrawDialogTest {

    @After
    fun tearDown() = PrefsManager.getInstance().remove("")

    @Test
    fun theDetailsLinkOpensTheLevelTable() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // the levels as the backend's config saves them (all their keys are hidden strings, ""), after the session
        // has read its own value under the same key
        UserSessionManager.dailyEcpmCount
        PrefsManager.getInstance().putString("", """[{"": 1}, {"": 2}, {"": 3}]""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "withdraw")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.detailsLink.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
        val table = activity.supportFragmentManager.fragments.filterIsInstance<UpgradeDialog>().single()
        assertEquals(3, table.adapter.itemCount)
    }
}
