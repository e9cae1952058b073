/*
 * Tests the check-in dialog with a logged-in user, the ad SDK serving slot 2000 from one platform,
 * and BackendServer on a free port. The withdraw grid's DAO is swapped by reflection for itemDao,
 * whose entries live in a MutableStateFlow, so a test can place an entry that the current coins
 * cover. The first test earns coins through a task report, clicks the dialog's action, waits for
 * the cash dialog and checks the withdrawal record. The second test follows the close view's link
 * into WebViewActivity and recreates that activity.
 */
package app.reward3

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.os.Looper
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.UserLogin
import androidx.fragment.app.FragmentActivity
import app.account.UserSessionManager
import app.provider.AppContextHolder
import app.reward.task.TaskReporter
import app.request.CommonParams
import app.webview.WebPageFragment
import app.webview.WebViewActivity
import backend.BackendServer
import com.b.w.mobile.ui.core.createCashDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import network5.Network5Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/**
 * The check-in dialog (CheckInDialog): an amount of its grid that the coins cover is withdrawn after the video
 * (CheckInAdShowCallback, CheckInRewardAdListener, CheckInWithdrawResultListener). The grid's database has a hidden
 * name ("", refused by Room): the holder hands out a DAO over a list here, as in CoinWalletFragmentTest.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    /**
     * Backing list for the grid; observeAll hands out this flow, so every assignment to items
     * reaches whoever observes the DAO.
     */
    private val items = MutableStateFlow<List<CacheEntry>>(emptyList())

    private val itemDao = object : CacheEntryDao {
        // insert appends the entry, delete removes the first equal entry, and update does nothing,
        // so changes made through update are never seen.
        override suspend fun insert(entity: CacheEntry) { items.value = items.value + entity }
        override suspend fun delete(entity: CacheEntry) { items.value = items.value - entity }
        override suspend fun update(entity: CacheEntry) {}
        override fun observeAll(): Flow<List<CacheEntry>> = items
        // Matches flags by equality, so a null flag finds the entries whose flag is null.
        override fun findByFlag(flag: String?): List<CacheEntry> = items.value.filter { it.flag == flag }
    }

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        runBlocking {
            // Login and the user-info fetch both finish inside runBlocking, so the session is in
            // place before the dialog or any report needs it.
            UserSessionManager.loginCoroutine(
                UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build(), null
            )
            UserSessionManager.fetchUserInfoRequest(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build(), null)
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        // Reads the holder's lazy delegate and writes itemDao into its _value field, the field in
        // which Kotlin's default lazy keeps its value; from then on the lazy returns itemDao
        // instead of opening the database.
        val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
            .get(WithdrawDatabaseHolder)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, itemDao)
        // Coins start at zero, so the next report alone sets the balance.
        WalletManager.rateFlow.value = 0
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // After the condition holds or the ten-second deadline passes, one more simulated second
        // runs so that delayed follow-up work happens before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun anAmountTheCoinsCoverIsWithdrawnAfterTheVideoAndShowsTheCash() {
        // A report with price 5000, no callback and GlobalScope gets coins credited by the server;
        // the wait ends once the wallet is above zero.
        TaskReporter.reportTask("u", "video", 2000, 5, "a", 5000, 0, null, GlobalScope)
        waitFor { WalletManager.rateFlow.value > 0 }
        val coins = WalletManager.rateFlow.value
        // A single grid entry sized to exactly the current coins, so the coins just cover it.
        items.value = listOf(CacheEntry(1, coins, coins, "t1", 1, 5, false, false, false, false))
        val dialog = CheckInDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "check-in")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        CheckInDialog.getBindingOf(dialog).ivAction.performClick()
        // A throwaway cash dialog is built only to learn its class for the isInstance checks.
        val cash = createCashDialog(null).javaClass
        waitFor { activity.supportFragmentManager.fragments.any { cash.isInstance(it) } }

        // waitFor never fails on its own, so the cash dialog's presence is asserted here.
        assertTrue(activity.supportFragmentManager.fragments.any { cash.isInstance(it) })
        val records = WithdrawalRecordViewModel(app)
        records.loadPage(1)
        waitFor { records.records.value != null }
        // There is exactly one withdrawal record, and it is for the whole coin balance.
        assertEquals(listOf(coins), records.records.value!!.map { it.amount })
    }

    @Test
    fun theRulesLinkOpensOnePageThatARecreatedScreenKeeps() {
        val dialog = CheckInDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "check-in")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Clicking the close view starts WebViewActivity for the rules page.
        CheckInDialog.getBindingOf(dialog).ivClose.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup()
        // After recreation there is still one WebPageFragment, and its listener is the recreated
        // activity rather than the one that first created it.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = page.get().supportFragmentManager.fragments.filterIsInstance<WebPageFragment>()
        assertEquals(1, pages.size)
        assertSame(page.get(), pages.single().listener)
    }
}
