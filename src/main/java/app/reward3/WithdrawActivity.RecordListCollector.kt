/*
 * Sorts each non-null emitted record list with RecordOrderComparator and submits it to the
 * activity's record adapter, ignoring null emissions.
 */
package app.reward3

import kotlinx.coroutines.flow.FlowCollector

class RecordListCollector(private val activity: WithdrawActivity) :
    FlowCollector<List<CoinState>?> {
  override suspend fun emit(value: List<CoinState>?) {
    value?.let {
      activity.recordAdapter.submit(it.sortedWith(RecordOrderComparator()),
          forceUpdate = true)
    }
  }
}
