/*
 * Drives the withdraw page against a local backend: setUp starts the server on a free port, points
 * TestBaseUrl at it, logs in, fetches the user's info, and swaps the withdraw DAO for one over the
 * items flow. The test fills the flow before building the activity and checks that the adapter
 * lists the entries by their order field. It then registers network 5 under slot 2000, taps the
 * reward image and polls rateFlow until coins arrive or ten seconds pass. Both the flow and the
 * coin count text must have changed. tearDown resets the coins and the shared key, so later tests
 * start from zero.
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
import app.account.UserSessionManager
import app.provider.AppContextHolder
import app.request.CommonParams
import backend.BackendServer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import network5.Network5Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import prefs.PrefsManager
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration

/**
 * The withdraw page (RewardActivity) through its first parts: the grid in its order (AdListCollector), and an amount
 * it can't pay yet plays the coin video (AdLoaderListener, AdEventCallback) whose coins the count shows (CounterCollector).
 * WithdrawItemDatabase's name is a hidden string ("", refused by Room): the holder hands out a DAO over a list here.
 * The page's tap shows BaseActivity's loading first, which asks for the layout inflater under a hidden service name
 * (""): here "" names it.
 */
@RunWith(RobolectricTestRunner::class)
class RewardActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val items = MutableStateFlow<List<CacheEntry>>(emptyList())

    /**
     * insert and delete build a new list each time, so observers of items see every change as a
     * fresh value; update does nothing.
     */
    private val itemDao = object : CacheEntryDao {
        override suspend fun insert(entity: CacheEntry) { items.value = items.value + entity }
        override suspend fun delete(entity: CacheEntry) { items.value = items.value - entity }
        override suspend fun update(entity: CacheEntry) {}
        override fun observeAll(): Flow<List<CacheEntry>> = items
        override fun findByFlag(flag: String?): List<CacheEntry> = items.value.filter { it.flag == flag }
    }

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // Port 0 lets the server pick any free port, which start returns; the property is set
        // before the login so the calls that follow can read it.
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        // runBlocking waits for the login and the user info, so the session exists before any page
        // is built.
        runBlocking {
            UserSessionManager.loginCoroutine(
                UserLogin.UserLoginReq.newBuilder().setCommon(CommonParams.build()).setPlatform(1).setCode("wx").build(), null
            )
            UserSessionManager.fetchUserInfoRequest(GetUinfo.GetUserInfoReq.newBuilder().setCommon(CommonParams.build()).build(), null)
        }
        val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
            .get(WithdrawDatabaseHolder)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, itemDao)
        // Coins start at zero, and the polling loop below uses leaving zero as its sign that the
        // video's coins arrived.
        WalletManager.rateFlow.value = 0
    }

    @After
    fun tearDown() {
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
        // the coins and the shared hidden key ("") go back as they were for the tests after this one
        WalletManager.rateFlow.value = 0
        PrefsManager.prefs().remove("")
    }

    private fun amount(id: Int, coins: Int, order: Int) = CacheEntry(id, coins, coins, "t", order, 5, false, false, false, false)

    @Test
    fun theGridIsInItsOrderAndTheCoinVideoAddsToTheCount() {
        // Entry 1 has order 2 and entry 2 has order 1, so the expected ids [2, 1] show the adapter
        // sorts by order, not by list position.
        items.value = listOf(amount(1, 900_000, 2), amount(2, 800_000, 1))
        val activity = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        // The ad SDK is set up after the activity exists because its activity getter returns this
        // very instance.
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        // The strategy names a single platform, 5, and gives slot 2000 one fallback item of type
        // 5, matching the adapter registered just above.
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(2, 1), activity.adapter.items.map { it.id })
        val before = activity.binding.coinCountText.text.toString()

        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        activity.binding.rewardImage.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass gives 50 ms of looper time plus a 5 ms real sleep, so work on other threads
        // can post back; the loop ends as soon as rateFlow leaves zero, or after ten seconds.
        while (WalletManager.rateFlow.value == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // A last second of looper time lets the count text catch up with the flow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotEquals(0, WalletManager.rateFlow.value)
        // The text is compared with its own value from before the tap, not with a fixed number, so
        // the check holds whatever amount the backend grants.
        assertNotEquals(before, activity.binding.coinCountText.text.toString())
    }
}
