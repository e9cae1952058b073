/*
 * Sorts each emitted cache entry list by order, submits it to the screen's adapter and hands the
 * first entry to onItemWithdraw.
 */
package app.reward3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AdListCollector (private val screen: RewardFragment) : FlowCollector<List<CacheEntry>> {


    override suspend fun emit(value: List<CacheEntry>) {
        sortAndShow(value)
    }

    private suspend fun sortAndShow(value: List<CacheEntry>) {

        val sortedList = value.sortedWith(ValueComparator())
        screen.adapter.submitList(sortedList, true)
        if (sortedList.isNotEmpty()) {
            screen.onItemWithdraw(sortedList.first())
        }
        // Only a list of exactly six entries with auto-pay enabled triggers reloadAds, after a 200
        // ms suspend.
        if (sortedList.size == 6 && WalletManager.instance.isAutoPayEnabled()) {
            delay(200)
            screen.reloadAds()
        }

    }
}
