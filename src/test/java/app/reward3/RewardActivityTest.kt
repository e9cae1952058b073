package app.reward3

import android.os.Looper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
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
import java.time.Duration
import testsupport.TestSetup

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

    private val itemDao = object : CacheEntryDao {
        override suspend fun insert(entity: CacheEntry) { items.value = items.value + entity }
        override suspend fun delete(entity: CacheEntry) { items.value = items.value - entity }
        override suspend fun update(entity: CacheEntry) {}
        override fun observeAll(): Flow<List<CacheEntry>> = items
        override fun findByFlag(flag: String?): List<CacheEntry> = items.value.filter { it.flag == flag }
    }

    @Before
    fun setUp() {
        TestSetup.stores(app)
        TestSetup.startBackend()
        TestSetup.signIn()
        val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
            .get(WithdrawDatabaseHolder)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, itemDao)
        WalletManager.rateFlow.value = 0
    }

    @After
    fun tearDown() {
        TestSetup.stopBackend()
        // the coins and the shared hidden key ("") go back as they were for the tests after this one
        WalletManager.rateFlow.value = 0
        PrefsManager.prefs().remove("")
    }

    private fun amount(id: Int, coins: Int, order: Int) = CacheEntry(id, coins, coins, "t", order, 5, false, false, false, false)

    @Test
    fun theGridIsInItsOrderAndTheCoinVideoAddsToTheCount() {
        items.value = listOf(amount(1, 900_000, 2), amount(2, 800_000, 1))
        val activity = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        TestSetup.adSdk(app) { activity }
        TestSetup.rewardVideoStrategy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(2, 1), activity.adapter.items.map { it.id })
        val before = activity.binding.coinCountText.text.toString()

        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", activity.layoutInflater)
        activity.binding.rewardImage.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (WalletManager.rateFlow.value == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotEquals(0, WalletManager.rateFlow.value)
        assertNotEquals(before, activity.binding.coinCountText.text.toString())
    }
}
