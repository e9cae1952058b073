/*
 * Asks the withdraw fragment to request a pin widget only when wallet debug mode is off. The
 * annotation limits the call to API level 26 (Android O) and above.
 */
package app.reward3

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityLauncher

class PinWidgetLauncher(private val fragment: WithdrawFragment) : ActivityLauncher {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun launch(activity: FragmentActivity) {
        if (!WalletManager.instance.isDebugEnabled()) {
            fragment.requestPinWidget()
        }
    }

}
