/*
 * Responds to the empower dialog's buttons: confirming logs an event, sends an auth request
 * through WxLoginManager and dismisses; cancelling only dismisses.
 */
package app.reward3

import app.base.WxLoginHost
import app.reward3.EventLogger
import app.result.WxLoginManager
import ZenmeTix.StringUtils

class DialogConfirmListener(
    private val fragment: EmpowerFragment,
) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        EventLogger.trackEvent(StringUtils.process("", ""))
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // activity implements WxLoginHost.
        WxLoginManager.sendAuthRequest(fragment.requireActivity() as WxLoginHost)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
