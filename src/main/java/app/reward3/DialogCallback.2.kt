/*
 * Handles AdFragment's buttons. Confirm sends an auth request through WxLoginManager, and cancel
 * calls the wallet fragment's loadRewardAdOf(false); both then dismiss the dialog, allowing state
 * loss.
 */
package app.reward3

import app.base.AuthActivity
import app.result.WxLoginManager

class DialogCallback(
    private val dialog: AdFragment,
    private val fragment: CoinWalletFragment
) : AdFragment.OptListener {
    override fun onConfirm() {
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as AuthActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.loadRewardAdOf(false)
        dialog.dismissAllowingStateLoss()
    }
}
