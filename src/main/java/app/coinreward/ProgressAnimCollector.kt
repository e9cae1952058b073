/*
 * Animates the dialog's progress bar each time the wallet list flow emits. Every emission starts a
 * one-second decelerating count from 0 up to the coins that the current exchange rate yields, and
 * ProgressAnimatorListener reveals the reward layout when the count ends.
 */
package app.coinreward

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.reward.task.RewardStats
import app.reward3.WalletItem
import app.reward3.WalletManager
import kotlinx.coroutines.flow.FlowCollector

class ProgressAnimCollector(private val dialog: RewardAdDialog) : FlowCollector<List<WalletItem>> {

    override suspend fun emit(value: List<WalletItem>) {
        startProgress(value)
    }

    suspend fun startProgress(value: List<WalletItem>) {
        // The emitted list is not used; the target comes only from the current rate and
        // RewardStats.
        val exchangeRate = WalletManager.rateFlow.value

        val fromCoins = ExchangeRateCalculator.calculate(
            RewardStats,
            exchangeRate
        )


        dialog.binding.progressBar.progress = 0
        val animator = ValueAnimator.ofInt(0, fromCoins.toInt()).apply {
            duration = 1000
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateProgress(dialog, it) }
            addListener(ProgressAnimatorListener(dialog))

        }
        animator.start()
    }

    companion object {
        @JvmStatic
        fun updateProgress(dialog: RewardAdDialog, animation: ValueAnimator) {
            // animatedValue is an Int here because the animator was built with ofInt.
            val value = animation.animatedValue as Int
            dialog.binding.progressBar.progress = value
        }
    }


}
