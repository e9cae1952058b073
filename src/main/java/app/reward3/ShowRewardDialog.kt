/*
 * Chooses which reward dialog the wallet fragment shows, using the host activity's fragment
 * manager.
 */
package app.reward3

import app.account.UserSessionManager
import app.coinreward.BottomRewardDialog
import app.coinreward.WithdrawDialog
import codec.Strings

fun WalletFragment.showRewardDialog() {
    // With six login days the user gets the bottom reward dialog. From seven on, premium users get
    // the withdraw dialog and others get the empower fragment with a consent listener.
    if (UserSessionManager.loginDays >= 7) {
        if (UserSessionManager.isPremium) {
            val dialog = WithdrawDialog()
            dialog.show(requireActivity().supportFragmentManager,Strings.process("","")
            )
        } else {
            EmpowerFragment().apply {
                empowerListener = ConsentDialogListener(this)
            }.show(requireActivity().supportFragmentManager, Strings.process("", ""))
        }
    } else {
        BottomRewardDialog().apply {
            rewardListener = BottomRewardDialogListener(this@showRewardDialog)
        }.show(requireActivity().supportFragmentManager, Strings.process("", ""))
    }
}
