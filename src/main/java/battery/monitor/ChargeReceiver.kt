/*
 * Forwards each received intent unchanged to the ChargeChangedListener given at construction, and
 * createFilter builds a filter that matches a single action.
 */
package battery.monitor

import ZenmeTix.StringUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ChargeReceiver(val listener: ChargeChangedListener) : BroadcastReceiver() {

    fun createFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(StringUtils.process("", ""))
        return filter
    }

    /**
     * The context is not used.
     */
    override fun onReceive(context: Context, intent: Intent) {
        listener.onChargeChanged(intent)
    }
}
