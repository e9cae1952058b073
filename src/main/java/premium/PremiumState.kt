package premium

import app.account.VipManager
import androidx.fragment.app.FragmentManager
import app.coinreward.BaseRewardDialog

/** Whether the user has a running VIP membership (no ads then). */
object PremiumState {
    @JvmStatic
    fun isPremium(): Boolean = VipManager.isVip

    @JvmStatic
    fun isActive(): Boolean = isPremium()

    @JvmStatic
    fun isAdFree(): Boolean = isPremium()

    /** Shows a reward dialog (the dialog helper, as the reward pages reach it through here). */
    @JvmStatic
    fun showDialog(s: String, s2: String, fm: FragmentManager, s3: String, funName: String, dialog: BaseRewardDialog<*>, target: FragmentManager) =
        ElvaNo.showDialog(s, s2, fm, s3, funName, dialog, target)

}
