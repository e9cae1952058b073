/*
 * Picks one dialog for the coin widget. With fewer than seven daily ecpm counts it shows the gate
 * dialog. Otherwise a logged-in user gets the withdraw dialog and anyone else gets the empower
 * dialog.
 */
package app.reward3

import app.strings.Strings
import app.account.UserSessionManager
import app.base.BaseBindingDialogFragment
import app.coinreward.EcpmGateDialog
import app.coinreward.WithdrawDialog

/**
 * 根据每日次数与登录状态弹出对应的对话框
 */
fun CoinWidgetActivity.showDialogLambda() {
    var dialog: BaseBindingDialogFragment<*>
    // A count of 6 shows EcpmGateDialog, while 7 or more falls through to the login check.
    if (UserSessionManager.getDailyEcpmCount() < 7){
        dialog = EcpmGateDialog()
        dialog.activityLauncher = EmpowerLauncher(this)
        dialog.show(supportFragmentManager, Strings.decode("", ""))
    } else if (UserSessionManager.isLoggedIn()){
        dialog = WithdrawDialog()
        dialog.show(supportFragmentManager, Strings.decode("", ""));
    } else {
        val eDialog = EmpowerFragment()
        // The listener holds the same fragment, so it can dismiss it after either choice.
        eDialog.setListener(DialogCallback(eDialog))
        eDialog.show(supportFragmentManager, Strings.decode("", ""))
    }
}
