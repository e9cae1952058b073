/*
 * Builds the coin widget page over an empty grid, opens the type-2 tip dialog with an OptListener
 * bound to both the page and the dialog, and taps the dialog's cancel button. The test then checks
 * three results of that one tap: the flag in WalletManager, the taskProgress bar going from
 * INVISIBLE to VISIBLE, and the dialog leaving the page's fragment manager. Storage and the DAO
 * are set up before the activity is built, so both are in place when the page first runs.
 */
package app.reward3

import android.os.Looper
import android.view.View
import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import storage.MmkvStorage

/**
 * The coin wallet page (CoinWidgetActivity): declining the tip after the 5-videos dialog (ConfirmCallback) turns on the
 * eCPM boost bar. The grid's database has a hidden name ("", refused by Room): the holder hands out an empty DAO.
 */
@RunWith(RobolectricTestRunner::class)
class CoinWidgetActivityTest {

    @Test
    fun decliningTheTipShowsTheBoostBar() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // Reflection reaches the holder's private daoLazy and writes the object below into the
        // lazy's _value field; once that field holds a value, the Kotlin lazy returns it without
        // running its initializer, so no database is built.
        val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
            .get(WithdrawDatabaseHolder)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, object : CacheEntryDao {
            override suspend fun insert(entity: CacheEntry) {}
            override suspend fun delete(entity: CacheEntry) {}
            override suspend fun update(entity: CacheEntry) {}
            override fun observeAll(): Flow<List<CacheEntry>> = MutableStateFlow(emptyList())
            override fun findByFlag(flag: String?): List<CacheEntry> = emptyList()
        })
        val page = Robolectric.buildActivity(CoinWidgetActivity::class.java).setup().get()
        // The bar starts INVISIBLE, so the VISIBLE check at the end can only pass through the
        // cancel tap.
        assertEquals(View.INVISIBLE, page.binding.taskProgress.visibility)
        val tip = AdFragment().withType(2)
        tip.setOptListener(OptListener(page, tip))
        tip.show(page.supportFragmentManager, "tip")
        // Idling the main looper runs the pending fragment transaction, so the dialog's binding
        // exists before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle()

        tip.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(WalletManager.isFirstRunCheck)
        assertEquals(View.VISIBLE, page.binding.taskProgress.visibility)
        // An identity check, so only this exact tip instance has to be gone from the fragment
        // manager.
        assertTrue(page.supportFragmentManager.fragments.none { it === tip })
    }
}
