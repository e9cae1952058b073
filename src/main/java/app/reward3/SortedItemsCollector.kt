/*
 * Sorts each emitted list by ascending priority, submits it to the host's adapter and hands the
 * first entry to onItemWithdraw.
 */
package app.reward3

import kotlinx.coroutines.flow.FlowCollector

class SortedItemsCollector(private val fragment: WalletGridHost) : FlowCollector<List<CacheEntry>> {
    override suspend fun emit(value: List<CacheEntry>) {
        // Sort list by priority
        val sortedList = value.sortedWith(ItemComparator())
        fragment.adapter.submitList(sortedList, true)
        // An empty list still reaches the adapter, but no item is picked.
        if (sortedList.isNotEmpty()) {
            fragment.onItemWithdraw(sortedList[0])
        }
    }
}
