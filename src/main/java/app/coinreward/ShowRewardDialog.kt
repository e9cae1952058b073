/*
 * Swaps this dialog for a coin dialog that shares its reward and dismiss listeners. Notifying the
 * host and self-dismissal happen even when no activity is present to show it.
 */
package app.coinreward

import com.b.w.mobile.ui.core.createCoinDialog
import ElvaNo.showDialog

suspend fun CoinRewardDialog.showRewardDialog(coinNum: Int) {
    val coinDialog = createCoinDialog(coinNum)
    coinDialog.setOnRewardListener(rewardListener)
    coinDialog.setOnDialogDismissListener(dismissListener)
    placementId = null
    activity?.supportFragmentManager?.let { showDialog("", "", it, "", "", coinDialog, it) }
    notifyHostDialogDismissed()
    dismissAllowingStateLoss()
}
