/*
 * When the flow emits true, sets the activity's status bar to a color parsed from a
 * Strings.process result; false emissions are ignored.
 */
package app.reward3

import app.window.WindowUtils
import app.text.Strings
import android.graphics.Color
import kotlinx.coroutines.flow.FlowCollector

class BannerCollector(private val fragment: CoinWalletFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            WindowUtils.updateStatusBar(fragment.requireActivity(), Color.parseColor(Strings.process("", "")))
        }
    }
}
