package app.reward3

import android.os.Looper
import app.provider.AppContextHolder
import app.reward.task.TaskManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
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
 * The coin withdraw page (CoinWithdrawActivity): its balance, in cash, follows the coins. Its grid comes from
 * WithdrawItemDatabase, whose name is a hidden string ("", refused by Room): the holder hands out a DAO over an empty
 * list here (its amounts' colours are hidden too: Color.parseColor("") throws as the grid binds one).
 */
@RunWith(RobolectricTestRunner::class)
class CoinWithdrawActivityTest {

    private val itemDao = object : CacheEntryDao {
        override suspend fun insert(entity: CacheEntry) {}
        override suspend fun delete(entity: CacheEntry) {}
        override suspend fun update(entity: CacheEntry) {}
        override fun observeAll(): Flow<List<CacheEntry>> = MutableStateFlow(emptyList())
        override fun findByFlag(flag: String?): List<CacheEntry> = emptyList()
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        val daoLazy = WithdrawDatabaseHolder::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }
            .get(WithdrawDatabaseHolder)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, itemDao)
    }

    @Test
    fun theBalanceShowsTheCoinsInCashAndFollowsThem() {
        WalletManager.coinFlow.value = 3000
        val activity = Robolectric.buildActivity(CoinWithdrawActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals((3000 / TaskManager.instance.rewardRate).toString(), activity.binding.tvAmount.text.toString())

        WalletManager.coinFlow.value = 4500
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((4500 / TaskManager.instance.rewardRate).toString(), activity.binding.tvAmount.text.toString())
    }
}
