package app.reward3

import app.coinreward.CoinRewardDialog
import app.dialogs.showDialog
import app.reward.RewardCallback
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.createRewardDialog

class AdRewardCallback(private val activity: WithdrawActivity) : RewardCallback {
  override fun onReward(rewardCoinNumber: Long) {
    activity.hideLoading()
    if (activity.isAdPending) {
      CoinRewardDialog.newInstance(rewardCoinNumber.toInt()).apply {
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
    activity.isAdPending = false
  }

  override fun onError(code: Int, message: String) {
    activity.hideLoading()
    activity.isAdPending = false
  }
}
