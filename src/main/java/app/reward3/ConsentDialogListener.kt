/*
 * Handles the same two dialog buttons. Empowering tracks an event, casts the dialog's activity to
 * BaseActivity (it throws otherwise), sends an auth request and dismisses. Cancel only dismisses.
 */
package app.reward3

import text.Strings
import app.analytics.Analytics
import app.base.BaseActivity
import app.result.WxLoginManager

class ConsentDialogListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {
    override fun onEmpower() {
        Analytics.trackEvent(Strings.process("", ""))
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as BaseActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}
