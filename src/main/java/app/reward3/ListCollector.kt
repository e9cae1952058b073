/*
 * Sorts each emitted entry list by priority and submits it to the fragment's adapter. While
 * WalletManager has reward enabled, it hands the first entry to onItemWithdraw and disables the
 * reward unless the user role matches a Strings.process result.
 */
package app.reward3

import app.text.Strings
import com.b.w.mobile.ui.core.getUserRole
import kotlinx.coroutines.flow.FlowCollector

class ListCollector(private val fragment: CoinWalletFragment) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        val list = value.sortedWith(ItemComparator())
        fragment.adapter.submit(list, true)
        val walletManager: WalletManager = WalletManager.instance
        if (walletManager.isRewardEnabled) {
            // An empty list skips the withdraw step, but the reward can still be disabled.
            if (list.isNotEmpty()) {
                fragment.onItemWithdraw(list.first())
            }
            if (getUserRole() != Strings.process("", "")) {
                walletManager.disableReward()
            }
        }
    }
}
