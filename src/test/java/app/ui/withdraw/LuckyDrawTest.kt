/*
 * Tests the lucky-draw view model and the withdraw dialog against a table the test controls. setUp
 * uses reflection to replace the value inside WithdrawDatabaseHolder's daoLazy with a
 * CacheEntryDao whose observeAll returns the test's MutableStateFlow. From then on, assigning
 * table.value is how rows reach the code; tearDown puts the previous value back. The draw test
 * spins thirty times with nothing won and checks the cell it stops on. The dialog tests show
 * WithdrawDialog over one open row, set the watched-ad count, tap confirm and read canWithdraw.
 */
package app.ui.withdraw

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.provider.AppContextHolder
import app.reward3.CacheEntry
import app.reward3.CacheEntryDao
import app.reward3.WalletManager
import app.reward3.WithdrawDatabaseHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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

/** The lucky-draw withdraw: its wheel and the withdraw table that it counts. */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {

    private val app = RuntimeEnvironment.getApplication()
    private val table = MutableStateFlow<List<CacheEntry>>(emptyList())

    /**
     * The field is read with WithdrawDatabaseHolder itself as the receiver, and what it yields is
     * the lazy that hands out the DAO.
     */
    private val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
        .get(WithdrawDatabaseHolder)
    /**
     * _value is the lazy's cached-value field. Writing it makes the lazy hand out the fake without
     * running its initializer.
     */
    private val daoValue = daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    /**
     * Holds whatever the lazy had before this test, so tearDown can restore it.
     */
    private var previousDao: Any? = null

    /**
     * Only id and claimed vary. Every other field is fixed, so rows differ only in whether they
     * are claimed.
     */
    private fun row(id: Int, claimed: Boolean) = CacheEntry(id, 30, 0, null, 0, 0, claimed, false, false, false)

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // the table's database is named with a hidden string ("", refused by Room): the holder hands out this one
        val dao = object : CacheEntryDao {
            override suspend fun insert(entity: CacheEntry) {}
            override suspend fun delete(entity: CacheEntry) {}
            override suspend fun update(entity: CacheEntry) {}
            override fun observeAll(): Flow<List<CacheEntry>> = table
            // findByFlag answers empty for any flag, so only observeAll feeds rows to the code.
            override fun findByFlag(flag: String?): List<CacheEntry> = emptyList()
        }
        previousDao = daoValue.get(daoLazy)
        // The previous value is read before the fake is written, otherwise tearDown would restore
        // the fake.
        daoValue.set(daoLazy, dao)
    }

    // the holder is shared by the tests after this one (RewardAdDialog reads the table): it gets back what it held
    @After
    fun tearDown() = daoValue.set(daoLazy, previousDao)

    @Test
    fun aDrawWithNothingWonStopsOnACellWorthNothing() {
        val viewModel = LuckyDrawViewModel(app)
        // Thirty draws on one view model check every stop, not just the first one.
        repeat(30) {
            var finished = false
            viewModel.startDraw(0, object : LuckyDrawCallback {
                override fun onDrawFinished() {
                    finished = true
                }
            })
            // Five seconds of looper time let the draw finish and call back. finished is a fresh
            // local each round, so an earlier round's callback can't satisfy this one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertTrue(finished)
            // selectedValue is used as an index into cashItems.
            val cell = viewModel.cashItems.value[viewModel.selectedValue.value]
            assertEquals(0, cell.cashNum)
            assertTrue(cell.enable)
        }
    }

    // the withdraw dialog over a table of one open row (30, counted as 3000 coins)
    private fun showDialogOverOneOpenRow(): WithdrawDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The row is set before show, so the dialog's first read of the table already sees one
        // open row.
        table.value = listOf(row(1, claimed = false))
        val dialog = WithdrawDialog()
        dialog.show(activity.supportFragmentManager, "draw")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return dialog
    }

    @Test
    fun eachRowOfTheWithdrawTableCountsOnceHoweverOftenTheTableChanges() {
        val dialog = showDialogOverOneOpenRow()
        // a claimed row joins the table: the open row still counts 30 (3000 coins), once
        table.value = listOf(row(1, claimed = false), row(2, claimed = true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // 5000 is above the 3000 due for one open row. If that row were counted a second time
        // after the table changed, the dialog would ask for 6000, which 5000 doesn't reach, and
        // canWithdraw would be false.
        WalletManager.adCountFlow.value = 5000
        dialog.binding.confirmButton.performClick()
        assertTrue(dialog.canWithdraw)
    }

    @Test
    fun aWatchedAdCountEqualToTheCoinsDueAllowsTheWithdrawal() {
        val dialog = showDialogOverOneOpenRow()

        // An ad count exactly equal to the coins due, 3000 against 3000, passes, so the comparison
        // admits equality.
        WalletManager.adCountFlow.value = 3000
        dialog.binding.confirmButton.performClick()
        assertTrue(dialog.canWithdraw)
    }
}
