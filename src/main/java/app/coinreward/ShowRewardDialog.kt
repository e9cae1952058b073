package app.coinreward

import com.b.w.mobile.ui.core.createCoinDialog
import premium.PremiumDialogs

suspend fun CoinRewardDialog.showRewardDialog(coinNum: Int) {
    val coinDialog = createCoinDialog(coinNum)
    coinDialog.setOnRewardListener(rewardListener)
    coinDialog.setOnDialogDismissListener(tracker)
    pendingAdListener = null
    activity?.supportFragmentManager?.let { PremiumDialogs.showDialog("", "", it, "", "", coinDialog, it) }
    clearState()
    notifyHostDialogDismissed()
    dismissAllowingStateLoss()
}
