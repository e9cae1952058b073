/*
 * Collects a boolean flow and applies screen flags to the fragment's host activity on each true
 * value, ignoring false.
 */
package app.reward3

import window.WindowUtils
import kotlinx.coroutines.flow.FlowCollector

class ActivityFlagCollector(private val fragment: WithdrawFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            WindowUtils.setScreenFlags(fragment.requireActivity(), -1)
        }
    }
}
