/*
 * Confirming the authorization dialog logs a click, sends an auth request through WxLoginManager
 * from the host activity, which must be a BaseWithdrawActivity, then dismisses the dialog;
 * cancelling only dismisses it.
 */
package app.reward3

import base.BaseWithdrawActivity
import app.result.WxLoginManager
import strings.Strings

import analytics.Analytics

/**
 * 授权弹框确认监听
 */
class DialogConfirmListener(private val fragment: EmpowerFragment) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        Analytics.trackClick(Strings.decode("", ""))
        WxLoginManager.sendAuthRequest(fragment.requireActivity() as BaseWithdrawActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
