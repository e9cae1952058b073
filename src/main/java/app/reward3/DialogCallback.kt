/*
 * Handles the EmpowerFragment choices. Empower logs a click, sends an authorization request
 * through WxLoginManager and closes the dialog. Cancel only closes it.
 */
package app.reward3

import app.reward3.EventLogger
import app.base.WxAuthHost
import app.result.WxLoginManager
import app.strings.Strings

/**
 * 赋能界面回调
 */
class DialogCallback(private val dialog: EmpowerFragment) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        EventLogger.trackClick(Strings.decode("", ""))
        // This cast throws ClassCastException unless the hosting activity implements WxAuthHost.
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as WxAuthHost)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }

}
