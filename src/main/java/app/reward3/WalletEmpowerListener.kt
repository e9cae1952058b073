/*
 * Handles an empower fragment's choices: accepting logs a click and sends an auth request, and
 * both choices dismiss the fragment.
 */
package app.reward3

import ZenmeTix.StringUtils
import app.base.LoginHost
import app.reward3.EventLogger
import app.result.WxLoginManager

class WalletEmpowerListener(private val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        EventLogger.logClick(StringUtils.process("", ""))
        // The cast throws ClassCastException unless the hosting activity implements LoginHost.
        WxLoginManager.sendAuthRequest(fragment.requireActivity() as LoginHost)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
