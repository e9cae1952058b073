/*
 * Callback that receives the raw Intent of each broadcast ChargeReceiver gets.
 */
package battery.monitor

import android.content.Intent

interface ChargeChangedListener {
    fun onChargeChanged(intent: Intent)
}
