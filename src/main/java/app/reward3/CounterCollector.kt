/*
 * Updates the screen's counter text for each emitted value. The first value is written directly
 * after dividing it by the SDK's reward rate. Later values animate over 400 ms from the number
 * currently shown to ExchangeRateCalculator's result, with an accelerating curve and
 * CountUpdateListener formatting each frame.
 */
package app.reward3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.coinreward.ExchangeRateCalculator
import app.reward.task.TaskManager
import ZenmeTix.StringUtils
import app.widget.CountUpdateListener
import kotlinx.coroutines.flow.FlowCollector

class CounterCollector(
        private val screen: RewardFragment
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        animateCounter(value)
    }

    private fun animateCounter(newValue: Int) {
        val currentText = screen.binding.counterText.text.toString()
        // Empty text means nothing has been shown yet, so there is no start value to animate from.
        if (currentText.isEmpty()) {
            screen.binding.counterText.text = (newValue / TaskManager.instance.sdk.rewardRate).toString()
        } else {
            var cleanText = currentText
            if (currentText.contains(StringUtils.decode("", ""))) {
                cleanText = currentText.replace(StringUtils.decode("", ""), StringUtils.decode("", ""), ignoreCase = false)
            }
            // toFloat throws NumberFormatException if the cleaned text is not a plain number.
            val fromValue = cleanText.toFloat()
            val toValue = ExchangeRateCalculator.calculate(TaskManager.instance, newValue)
            val animator = ValueAnimator.ofFloat(fromValue, toValue).setDuration(400)
            val pattern = StringUtils.decode("", "") + StringUtils.decode("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(CountUpdateListener(screen.binding.counterText, pattern))
            animator.start()
        }
    }

}
