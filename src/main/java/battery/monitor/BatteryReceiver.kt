/*
 * Turns a broadcast intent into a BatteryInfo and passes it to the listener set through
 * setListener, if one is set, with the capacity taken from an object built by reflection from the
 * Context. createFilter gives the IntentFilter used when registering this receiver.
 */
package battery.monitor

import ZenmeTix.StringUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BatteryReceiver : BroadcastReceiver() {
    interface BatteryInfoListener {
        fun onBatteryInfo(batteryInfo: BatteryInfo)
    }

    private var listener: BatteryInfoListener? = null

    fun getListener(): BatteryInfoListener? {
        return listener
    }

    fun setListener(listener: BatteryInfoListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Read battery metrics from the intent
        val health = intent.getIntExtra(StringUtils.process("", ""), -1)
        val status = intent.getIntExtra(StringUtils.process("", ""), -1)
        val percent = intent.getIntExtra(StringUtils.process("", ""), -1)
        val hundredth = percent.toFloat()
        // Readings over 100 are divided by 10, so 365 becomes 36.5, while the -1 default stays -1.
        val percent2 = if (hundredth > 100f) hundredth / 10f else hundredth
        // Throws if the intent has no extras bundle, and a missing key reads as 0.
        val current = intent.extras!!.getInt(StringUtils.process("", ""))
        val total = intent.extras!!.getInt(StringUtils.process("", ""))
        val voltage = intent.getIntExtra(StringUtils.process("", ""), -1)

        // With no listener set, no BatteryInfo is built and no reflection runs.
        listener?.let {
            val capacity = readCapacity(context!!)
            // percent2 fills the constructor's temperature argument.
            it.onBatteryInfo(BatteryInfo(health, percent2, voltage, capacity, total, current, status))
        }
    }

    // Read battery capacity using reflection
    fun readCapacity(context: Context): Double {
        // Any failure is printed and gives 0.0, which makes every capacity-scaled value in
        // BatteryInfo zero.
        return try {
            val profileClass = Class.forName(StringUtils.process("", ""))
            val constructor = profileClass.getConstructor(android.content.Context::class.java)
            val powerProfile = constructor.newInstance(context)
            val method = profileClass.getMethod(StringUtils.process("", ""))
            method.invoke(powerProfile) as Double
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    fun createFilter(): IntentFilter = IntentFilter(StringUtils.process("", ""))
}
