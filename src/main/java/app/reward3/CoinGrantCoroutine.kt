/*
 * Builds a coin dialog for the given amount and passes it, with the host activity's fragment
 * manager, to PremiumState.showDialog. Nothing happens if the fragment has no activity.
 */
package app.reward3

import com.b.w.mobile.ui.core.createCoinDialog
import premium.PremiumState

fun WalletFragment.grantCoins( coinNum:Int) {
        val createCoinDialog = createCoinDialog(coinNum)
        this.activity?.apply {
            val manager = supportFragmentManager
            PremiumState.showDialog(
                "",
                "",
                manager,
                "",
                "",
                createCoinDialog, manager)
        }
    }
