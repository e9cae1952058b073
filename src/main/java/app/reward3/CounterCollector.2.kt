/*
 * Flow collector that shows a balance in the withdraw screen's coin text. It sets the text
 * directly the first time, and after that animates from the number shown to the new value.
 */
package app.reward3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.coinreward.ExchangeRateCalculator
import app.reward.task.StatsHolder
import ZenmeTix.StringUtils
import app.widget.CountUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class CounterCollector(private val ctx: WithdrawFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCount(value)
    }

    suspend fun updateCount(balance: Int) {
        val coinsText = ctx.bindingOf().coinsText
        // An empty text means nothing has been shown yet, so the balance divided by the reward
        // rate is written without animation.
        if (coinsText.text.isEmpty()) {
            coinsText.text = (balance / StatsHolder.instance.sdk.rewardRate).toString()
            return
        }
        var current = coinsText.text.toString()
        // The shown text may carry extra characters, so the replacement strips them to let toFloat
        // parse it; a text that still doesn't parse makes toFloat throw.
        if (current.contains(StringUtils.decode("", ""))) {
            current = current.replace(
                StringUtils.decode("", ""),
                StringUtils.decode("", "")
            )
        }
        val start = current.toFloat()
        val end = ExchangeRateCalculator.calculate(StatsHolder.instance, balance)
        // Animates over 400 ms to the value from ExchangeRateCalculator; CountUpdateListener
        // writes each frame, with the suffix, into the text.
        val animator = ValueAnimator.ofFloat(start, end).setDuration(400L)
        val suffix = StringUtils.decode("", "") + StringUtils.decode(
            "",
            ""
        ) + ""
        // Starts slowly and speeds up toward the end value.
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(CountUpdateListener(coinsText, suffix))
        animator.start()
    }
}
