/*
 * Handles the result of reporting a watched reward ad: success shows a reward dialog and
 * increments the stored ad count, and error only hides the loading indicator.
 */
package app.reward3

import ElvaNo.showDialog
import app.reward.task.RewardCallback
import com.b.w.mobile.ui.core.createCoinDialog
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.createRewardDialog

class AdRewardCallback(private val activity: WithdrawActivity) : RewardCallback {
  override fun onReward(rewardCoinNumber: Long) {
    activity.hideLoading()
    // isAdPending picks the dialog: a coin dialog whose dismissal calls showCoinDialog, or
    // otherwise a reward dialog shown through showDialog.
    if (activity.isAdPending) {
      createCoinDialog(rewardCoinNumber.toInt()).apply {
        dismissListener =
          RewardDialogListener(this@AdRewardCallback.activity)
      }.show(activity.supportFragmentManager, StringUtils.process("", ""))
    } else {
      val dialog = createRewardDialog(rewardCoinNumber.toInt(),
          StringUtils.process("", ""))
      val manager = activity.supportFragmentManager
      showDialog("", "", manager,
          "", "", dialog,
          manager)
    }
    AdCountStore.incrementAdCount()
    // Both paths clear the flag, so it is read before this point.
    activity.isAdPending = false
  }

  override fun onError(code: Int, message: String) {
    activity.hideLoading()
    activity.isAdPending = false
  }
}
