/*
 * When launched, shows the withdraw activity's coin dialog and ignores the activity it is given.
 */
package app.reward3

import androidx.fragment.app.FragmentActivity
import app.base.ActivityLauncher

class RewardDialogListener(
    private val withdrawActivity: WithdrawActivity) : ActivityLauncher {
  override fun launch(activity: FragmentActivity) {
    withdrawActivity.showCoinDialog()
  }
}
