/*
 * Collects visibility flags for RewardFragment; each true value sets the status bar to white, and
 * false values are ignored.
 */
package app.reward3

import android.graphics.Color
import app.ui.WindowUtils
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector (private val screen: RewardFragment) : FlowCollector<Boolean>{
    private suspend fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            WindowUtils.updateStatusBar(screen, Color.WHITE)
        }
    }
    override suspend fun emit(value: Boolean) {
        onVisibilityChanged(value)
    }
}
