/*
 * Plays the reward dialog's entrance as a chain of animators, where each listener starts the next
 * stage when its animator ends. StartCounterListener shows the coin count and pops scaleLayer in.
 * Its end triggers ChainAnimationListener, which starts the state observer, shows the hint and
 * fades the reward views in. That fade's end triggers FinishAnimationListener, which starts the
 * event observer. The update listeners copy each animated value onto the views.
 */
package app.coinreward

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.reward.task.StatsHolder
import app.reward2.TaskCompletedMessage
import app.util2.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog : AppCompatActivity() {

    /**
     * Suspends the calling coroutine for 250 ms before replacing coinNum. The counter then shows
     * coinNum divided by the reward rate, the same formula StartCounterListener uses.
     */
    private suspend fun delayedUpdate(taskCompletedMessage: TaskCompletedMessage) {
        delay(250L)
        coinNum = taskCompletedMessage.coinNum
        binding.counterText.text = (coinNum.div(StatsHolder.instance.rewardRate)).toString()
    }

    class AlphaUpdateListener(
        private val dialog: RewardAdDialog,
        private val valueAnimator: ValueAnimator
    ) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Reads the value from the animator stored at construction, not from the callback
         * argument. As wired in ChainAnimationListener, both are the same object. The cast holds
         * because that animator is built with ofFloat, so all six views share one alpha.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            with(dialog) {
                binding.coinIcon.alpha = valueAnimator.animatedValue as Float
                binding.coinGlow.alpha = valueAnimator.animatedValue as Float
                binding.rewardBadge.alpha = valueAnimator.animatedValue as Float
                binding.rewardText.alpha = valueAnimator.animatedValue as Float
                binding.rewardBg.alpha = valueAnimator.animatedValue as Float
                binding.rewardFrame.alpha = valueAnimator.animatedValue as Float
            }
        }
    }

    class ScaleUpdateListener(
        private val dialog: RewardAdDialog,
        private val valueAnimator: ValueAnimator
    ) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Writes the same value to both axes, so scaleLayer grows uniformly.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            with(dialog) {
                binding.scaleLayer.scaleX = valueAnimator.animatedValue as Float
                binding.scaleLayer.scaleY = valueAnimator.animatedValue as Float
            }
        }
    }

    // Shows the counter and pops the scale layer in once the previous animation ends
    class StartCounterListener(private val dialog: RewardAdDialog) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            with(dialog) {
                lifecycleScope.launch {
                    binding.counterText.text =
                        (coinNum.div(StatsHolder.instance.rewardRate)).toString()
                    binding.scaleLayer.setVisible()
                    val valueAnimator =
                        ValueAnimator.ofFloat(0.75f, 1.1f, 1f)
                    valueAnimator.duration = 600
                    valueAnimator.interpolator = LinearInterpolator()
                    valueAnimator.addUpdateListener(ScaleUpdateListener(dialog, valueAnimator))
                    // The hint and fade stage starts only after this scale animation ends.
                    valueAnimator.addListener(ChainAnimationListener(dialog))
                    valueAnimator.start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    class FinishAnimationListener(private val dialog: RewardAdDialog) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            with(dialog) {
                launchEventObserver()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    // After the scale animation, shows the hint and fades the reward views in
    class ChainAnimationListener(private val dialog: RewardAdDialog) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            with(dialog) {
                // The state observer starts before the fade, while the event observer waits until
                // the fade has ended.
                launchStateObserver()
                binding.hintView.setVisible()
                val valueAnimator =
                    ValueAnimator.ofFloat(0.3f, 1f)
                valueAnimator.duration = 150
                valueAnimator.addUpdateListener(AlphaUpdateListener(dialog, valueAnimator))
                valueAnimator.addListener(FinishAnimationListener(dialog))
                valueAnimator.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
