/*
 * Suspend function object that builds a reward dialog for coinNum coins and passes it, with the
 * activity's fragment manager, to PremiumDialog.showDialog.
 */
package app.reward3

import app.premium.PremiumDialog
import com.b.w.mobile.ui.core.createRewardDialog
import kotlinx.coroutines.CoroutineScope

class CoinDialogSuspendLambda(
    private val coinNum: Int,
    private val activity: RewardActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dialog = createRewardDialog(coinNum)
        val manager = activity.supportFragmentManager
        PremiumDialog.showDialog(
            "", "", manager, "", "", dialog, manager
        )
    }
}
