/*
 * Builds a coin dialog for coinNum, hooks up the owner's reward and dismiss listeners, and clears
 * owner.pendingDialog. It shows the dialog through PremiumState only when the owner's activity has
 * a fragment manager. It then clears the owner's reward state and notifies the host. The owner is
 * dismissed only when it is not in novice mode.
 */
package app.coinreward

import app.premium.PremiumState
import com.b.w.mobile.ui.core.createCoinDialog
import kotlinx.coroutines.CoroutineScope

internal class ShowRewardDialogTask(private val coinNum: Int, private val owner: NoviceRewardDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dialog = createCoinDialog(coinAmount = coinNum).apply {
            setOnRewardListener(owner.rewardListener)
            setOnDialogDismissListener(owner.dialogDismissListener)
        }

        owner.pendingDialog = null
        owner.activity?.supportFragmentManager?.let { manager ->
            PremiumState.showDialog("", "", manager, "", "", dialog, manager)
        }

        owner.clearRewardState()
        owner.notifyHostDialogDismissed()
        if (!owner.isNovice) {
            owner.dismissAllowingStateLoss()
        }
    }
}
