/*
 * Abstract dialog base that holds an optional OnRewardListener, which the setter replaces or
 * clears with null.
 */
package app.coinreward

import androidx.viewbinding.ViewBinding
import app.base.BaseUi.BaseBindingDialogFragment

/**
 * 奖励对话框基类
 */
abstract class BaseRewardDialog<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    
    var rewardListener: OnRewardListener? = null

    fun setOnRewardListener(listener: OnRewardListener?) {
        rewardListener = listener
    }
}
