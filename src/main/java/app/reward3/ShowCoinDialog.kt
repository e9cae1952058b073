/*
 * Builds a coin reward dialog for coinNum and passes it, along with the activity's support
 * fragment manager, to PremiumState for display.
 */
package app.reward3

import androidx.fragment.app.FragmentManager
import app.coinreward.BaseRewardDialog
import app.premium.PremiumState
import com.b.w.mobile.ui.core.createCoinDialog

fun WalletFragment.showCoinDialog(coinNum: Int) {
    val b: BaseRewardDialog<*> = createCoinDialog(coinNum)
    // requireActivity throws if the fragment is not attached, so call this only while it is.
    val fragmentManager: FragmentManager = requireActivity().getSupportFragmentManager()
    PremiumState.showDialog("", "", fragmentManager, "", "", b, fragmentManager)
}
