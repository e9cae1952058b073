/*
 * Connects the fade animator to coroutines by launching showAfterDelay once the fade ends.
 */
package app.coinreward

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ShowDelayedListener(private val outer: CoinRewardDialog) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // lifecycleScope cancels this coroutine when the lifecycle is destroyed, so a dialog
        // destroyed during the 150 ms delay never runs the remaining steps.
        outer.lifecycleScope.launch {
            showAfterDelay(outer)
        }
    }
}
