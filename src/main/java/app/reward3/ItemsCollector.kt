/*
 * Collects withdraw items, sorts them with ItemComparator, hands them to the screen's adapter and
 * selects the first one.
 */
package app.reward3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ItemsCollector(private val ctx: WithdrawFragment) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        handleItems(value)
    }

    suspend fun handleItems(items: List<CacheEntry>) {
        val sorted = items.sortedWith(ItemComparator())
        ctx.adapterOf().setItems(sorted, true)
        if (sorted.isNotEmpty()) {
            ctx.onWithdrawItemClick(sorted[0])
        }
        // Exactly six items with auto-pay enabled bring up the guide after 200 ms; the delay
        // suspends, so the next list waits until then.
        if (sorted.size == 6 && WalletManager.instance.isAutoPayEnabled) {
            delay(200L)
            WithdrawFragment.onGuideRequested(ctx)
        }
    }
}
