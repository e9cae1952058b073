/*
 * Shows the reward dialog for a coin amount by passing it to PremiumState.showDialog, with the
 * activity's fragment manager as manager and target.
 */
package app.reward3

import app.premium.PremiumState
import com.b.w.mobile.ui.core.createRewardDialog

/**
 * 显示奖励对话框函数
 */
fun CoinWidgetActivity.showCoinRewardDialog(coinNum: Int) {
    val dialogFragment = createRewardDialog(coinNum)
    val fm = this.supportFragmentManager
    PremiumState.showDialog(
        "",
        "",
        fm,
        "",
        "",
        dialog = dialogFragment,
        target = fm
    )
}
