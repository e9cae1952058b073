/*
 * Runs one tier through WithdrawViewModel.checkWithdrawConditions three times, changing the coin
 * value in WalletManager and the ad count in AdCountStore between calls, and collects each error
 * code the listener receives. The results show that each condition is checked on its own: 999
 * coins with 5 ads gives COIN_DISCONTENT, 1000 coins with 4 ads gives VIEW_COUNT_DISCONTENT, and a
 * fifth ad gives START_WITHDRAW.
 */
package app.reward3

import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.KeyValueStore
import storage.MmkvStorage

/** The checks that a withdraw tier passes before its withdraw starts. */
@RunWith(RobolectricTestRunner::class)
class WithdrawViewModelTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun tooFewCoinsOrAdsRefuseTheTierUntilBothAreEnough() {
        val viewModel = WithdrawViewModel(RuntimeEnvironment.getApplication())
        // 1000 coins, after 5 ads watched today
        val tier = CoinState(1000, 1, WalletInfo("t1", 5, 1, 0, 0, true))
        val results = mutableListOf<WithdrawErrorCode>()
        val listener = object : WalletItemErrorListener {
            override fun onResult(errorCode: WithdrawErrorCode, walletItemData: CoinState) {
                results += errorCode
            }
        }

        WalletManager.maxCoinFlow.value = 999
        AdCountStore.setAdCount(5)
        viewModel.checkWithdrawConditions(tier, listener)

        WalletManager.maxCoinFlow.value = 1000
        AdCountStore.setAdCount(4)
        viewModel.checkWithdrawConditions(tier, listener)

        // incrementAdCount moves the count from 4 to 5, the number the tier asks for, while the
        // coins stay at 1000.
        AdCountStore.incrementAdCount()
        viewModel.checkWithdrawConditions(tier, listener)

        assertEquals(
            listOf(WithdrawErrorCode.COIN_DISCONTENT, WithdrawErrorCode.VIEW_COUNT_DISCONTENT, WithdrawErrorCode.START_WITHDRAW),
            results
        )
    }
}
