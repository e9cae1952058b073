/*
 * Runs the dialog's scaleAnimation in a new coroutine each time the animation it listens to ends,
 * and ignores start, cancel and repeat events.
 */
package app.coinreward

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PulseAnimatorListener(private val dialog: CoinRewardDialog) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Launching in the dialog's lifecycleScope ties the coroutine to the dialog, so destroying
        // the dialog cancels it.
        dialog.lifecycleScope.launch {
            scaleAnimation(dialog)
        }
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
