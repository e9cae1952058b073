/*
 * Handles EmpowerFragment's buttons. Confirm logs a click and sends an auth request through
 * WxLoginManager. Cancel swaps the dialog for an AdFragment of type 1 whose buttons are handled by
 * DialogCallback, so declining leads to a second prompt.
 */
package app.reward3

import app.analytics.Analytics
import app.base.AuthActivity
import app.result.WxLoginManager
import app.text.Strings

class DialogListener(
    private val dialog: EmpowerFragment,
    private val fragment: CoinWalletFragment
) : EmpowerFragment.EmpowerListener {
    override fun onConfirm() {
        Analytics.trackClick(Strings.process("", ""))
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as AuthActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
        val adFragment: AdFragment =
            AdFragment().withType(1)
        adFragment.setOptListener(DialogCallback(adFragment, fragment))
        val fm = dialog.requireActivity().supportFragmentManager
        adFragment.show(fm, Strings.process("", ""))
    }
}
