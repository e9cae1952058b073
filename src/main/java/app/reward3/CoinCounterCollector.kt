/*
 * Flow collector that shows each emitted number as the wallet fragment's coin text. Every value is
 * cast to Number and truncated to Int before updateCoinText handles it. Empty text is replaced at
 * once with the target divided by the SDK reward rate. Otherwise a 400 ms accelerating
 * ValueAnimator runs from the shown value to the exchange-rate result, and CountUpdateListener
 * writes each frame to the view.
 */
package app.reward3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.coinreward.ExchangeRateCalculator
import app.reward.task.StatsHolder
import app.widget.CountUpdateListener
import codec.Strings
import kotlinx.coroutines.flow.FlowCollector

class CoinCounterCollector<T>(private val fragment: WalletFragment) : FlowCollector<T> {

    suspend fun updateCoinText(target: Int) {
        val currentAmount = fragment.binding.coinText.text
        if (currentAmount.isEmpty()) {
            // 文本为空时直接显示换算后的数值
            fragment.binding.coinText.text =
                (target / StatsHolder.sdk.rewardRate).toString()
        } else {
            // 否则从当前数值动画过渡到新数值
            val counterView = fragment.binding.coinText
            // The shown text is cleaned by the replacement below before toFloat, which throws
            // NumberFormatException if non-numeric characters remain.
            var finalDestination = counterView.text.toString()
            if (finalDestination.contains(Strings.process("", ""))) {
                finalDestination = finalDestination
                    .replace(Strings.process("", ""), Strings.process("", ""))
            }
            val animator = ValueAnimator.ofFloat(
                finalDestination.toFloat(),
                ExchangeRateCalculator.calculate(StatsHolder, target)
            ).setDuration(400)
            val prefix = Strings.process("", "") + Strings.process("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                CountUpdateListener(
                    counterView, prefix
                )
            )
            animator.start()
        }
    }

    override suspend fun emit(value: T) {
        // A non-Number value fails the cast with ClassCastException, and fractions are truncated,
        // so 12.9 becomes 12.
        updateCoinText((value as Number).toInt())
    }
}
