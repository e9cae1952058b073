/*
 * Shows each emitted Int in the fragment's amount text. The first value is written directly,
 * divided by the SDK reward rate. Later values animate over 400 ms with an accelerating curve,
 * from the number currently shown to the amount returned by ExchangeRateCalculator.
 */
package app.reward3

import app.text.Strings
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.coinreward.ExchangeRateCalculator
import app.reward.task.TaskManager
import app.widget.CountUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class AnimatedCountCollector(private val fragment: CoinWalletFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.binding.amountText.text.isEmpty()) {
            fragment.binding.amountText.text = (value / TaskManager.instance.sdk.rewardRate).toString()
        } else {
            val view = fragment.binding.amountText
            val text = view.text.toString()
            // Removes a Strings.process result from the shown text before parsing, because toFloat
            // throws NumberFormatException if what remains is not a number.
            val current = if (text.contains(Strings.process("", ""))) {
                text.replace(Strings.process("", ""), Strings.process("", ""))
            } else {
                text
            }
            val animator = ValueAnimator.ofFloat(
                current.toFloat(),
                ExchangeRateCalculator.convert(TaskManager.instance, value)
            ).setDuration(400)
            val pattern = Strings.process("", "") + Strings.process("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(CountUpdateListener(view, pattern))
            animator.start()
        }
    }
}
