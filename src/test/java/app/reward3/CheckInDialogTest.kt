package app.reward3

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.reward.task.TaskReporter
import com.b.w.mobile.ui.core.createCashDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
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
import java.time.Duration
import testsupport.TestSetup

/**
 * The check-in dialog (CheckInDialog): an amount of its grid that the coins cover is withdrawn after the video
 * (CheckInAdShowCallback, CheckInRewardAdListener, CheckInWithdrawResultListener). The grid's database has a hidden
 * name ("", refused by Room): the holder hands out a DAO over a list here, as in CoinWalletFragmentTest.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val items = MutableStateFlow<List<CacheEntry>>(emptyList())

    private val itemDao = TestSetup.listDao(items)

    @Before
    fun setUp() {
        TestSetup.stores(app)
        TestSetup.startBackend()
        TestSetup.signIn()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TestSetup.adSdk(app) { activity }
        TestSetup.rewardVideoStrategy()
        TestSetup.withdrawGrid(itemDao)
        WalletManager.rateFlow.value = 0
    }

    @After
    fun tearDown() {
        TestSetup.stopBackend()
    }

    private fun waitFor(done: () -> Boolean) = TestSetup.waitFor(10_000, Duration.ofSeconds(1), done)

    @Test
    fun anAmountTheCoinsCoverIsWithdrawnAfterTheVideoAndShowsTheCash() {
        TaskReporter.reportTask("u", "video", 2000, 5, "a", 5000, 0, null, GlobalScope)
        waitFor { WalletManager.rateFlow.value > 0 }
        val coins = WalletManager.rateFlow.value
        items.value = listOf(CacheEntry(1, coins, coins, "t1", 1, 5, false, false, false, false))
        val dialog = CheckInDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "check-in")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        CheckInDialog.getBindingOf(dialog).ivAction.performClick()
        val cash = createCashDialog(null).javaClass
        waitFor { activity.supportFragmentManager.fragments.any { cash.isInstance(it) } }

        assertTrue(activity.supportFragmentManager.fragments.any { cash.isInstance(it) })
        val records = WithdrawalRecordViewModel(app)
        records.loadPage(1)
        waitFor { records.records.value != null }
        assertEquals(listOf(coins), records.records.value!!.map { it.amount })
    }
}
