/*
 * Collects lists of CacheEntry from a flow and draws the dialog's earning progress. The first
 * active entry sets the day's coin target, and the target is compared with the balance worked out
 * from the wallet's current exchange rate. Lists with no active entry leave the views as they are.
 */
package app.coinreward

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.reward.task.RewardStats
import app.reward3.CacheEntry
import app.reward3.WalletManager
import app.widget.ColorSpan
import java.math.BigDecimal
import java.math.RoundingMode

internal class CoinProgressCollector(
    private val coinRewardDialog: CoinRewardDialog
) : FlowCollector<List<CacheEntry>> {
    /**
     * 更新金币赚取进度
     */
    private suspend fun updateCoinProgress(list: List<CacheEntry>) {
        list.firstOrNull { it.active }?.let { cacheEntry ->
            val dayRewardCoin = cacheEntry.cost / RewardStats.sdk.rewardRate.toInt()
            coinRewardDialog.binding.coinCount.text = dayRewardCoin.toString()
            // The rate is read once per emission rather than collected, so a rate change shows
            // only when the next list arrives.
            val rate = WalletManager.rateFlow.value
            val myMoney = ExchangeRateCalculator.calculate(RewardStats, rate)
            if (myMoney >= dayRewardCoin) {
                coinRewardDialog.binding.progressText.text = ZenmeTix.StringUtils.process("", "")
            } else {
                // 算出还差多少
                val diff: BigDecimal =
                    BigDecimal.valueOf(dayRewardCoin.toDouble() - myMoney.toDouble()).setScale(2, RoundingMode.HALF_UP)
                // The gap is rounded to two decimals with HALF_UP, e.g. target 10 and balance
                // 6.875 give 3.13. The target number follows the gap in the text.
                val differenceMoney = ZenmeTix.StringUtils.process("", "") + diff + ZenmeTix.StringUtils.process("", "") + dayRewardCoin + ""
                val content = SpannableString(differenceMoney)
                val colorValue: Int = Color.parseColor(ZenmeTix.StringUtils.process("", ""))
                // The color runs from character index 2 to the first occurrence of the marker
                // string.
                content.setSpan(
                    ProgressColorSpan(colorValue),
                    2,
                    differenceMoney.indexOf(ZenmeTix.StringUtils.process("", "")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                coinRewardDialog.binding.progressText.text = content
            }
            coinRewardDialog.binding.progressBar.max = dayRewardCoin
            // toInt() drops the fraction of the balance; ProgressBar clamps any progress above the
            // target to max.
            coinRewardDialog.binding.progressBar.progress = myMoney.toInt()
        }
    }

    private class ProgressColorSpan(color: Int) : ColorSpan(color) {
        override fun onClick(widget: View) {
        }
    }

    override suspend fun emit(value: List<CacheEntry>) = updateCoinProgress(value)
}
