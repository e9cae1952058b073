/*
 * Fills the reward dialog from the wallet list flow. It takes the first active wallet, turns its
 * cost into points and compares them with the coins the current rate yields. It then writes a
 * plain tip or one with the shortfall colored, resets the progress bar and sets the bar's maximum
 * to the points. If no wallet is active, nothing changes.
 */
package app.coinreward

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.reward.task.RewardStats
import app.reward3.WalletItem
import app.reward3.WalletManager
import ZenmeTix.StringUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class RewardListCollector(
    private val dialog: RewardAdDialog
) : FlowCollector<List<WalletItem>> {

    override suspend fun emit(value: List<WalletItem>) {
        updateRewards(value)
    }

    suspend fun updateRewards(list: List<WalletItem>) {
        val selectedWallet = list.firstOrNull { it.active }
        selectedWallet?.let { wallet ->
            val rewardCoins = wallet.cost
            val rewardInfo = RewardStats
            // Integer division truncates, so a cost of 250 at a rate of 100 gives 2 points.
            val rewardPoints = rewardCoins / rewardInfo.sdk.rewardRate.toInt()

            dialog.binding.coinText.text = rewardPoints.toString()

            val exchangeRate = WalletManager.rateFlow.value

            val fromCoins = ExchangeRateCalculator.calculate(
                rewardInfo,
                exchangeRate
            )

            if (fromCoins >= rewardPoints) {
                dialog.binding.tipText.text = StringUtils.decode("", "")
            } else {
                // The shortfall is rounded half up to two places, so 2 points against 1.5 coins
                // gives 0.50.
                val oldAmount = BigDecimal.valueOf(rewardPoints.toDouble() - fromCoins).setScale(2, RoundingMode.HALF_UP)

                val tipsString =
                    StringUtils.decode("", "") + oldAmount + StringUtils.decode("", "") + rewardPoints + ""

                val spannable = SpannableString(tipsString)
                val colorSpan =
                    ColorClickSpan(Color.parseColor(StringUtils.decode("", "")))
                val indexOf = spannable.indexOf(StringUtils.decode("", ""))
                // The color runs from index 2 up to where the decoded search string first appears.
                spannable.setSpan(colorSpan, 2, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.binding.tipText.text = spannable

            }

            dialog.binding.progressBar.progress = 0
            dialog.binding.progressBar.max = rewardPoints
        }
    }
}
