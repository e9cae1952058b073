/*
 * Handles ConfirmDialog's buttons: authorizing sends an auth request through WxLoginManager, then
 * dismisses; cancelling only dismisses.
 */
package app.reward3

import app.analytics.Analytics
import app.base.HostActivity
import app.result.WxLoginManager
import app.text.Strings

class WithdrawConfirmCallback(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {
    override fun onEmpower() {
        Analytics.trackClick(Strings.process("", ""))
        // The cast requires the dialog to be hosted in a HostActivity.
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as HostActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
