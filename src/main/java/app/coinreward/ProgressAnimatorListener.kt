/*
 * Reveals the dialog's reward layout when the progress animation ends; Android also calls
 * onAnimationEnd after a cancel, so a cancelled run shows it too.
 */
package app.coinreward

import android.animation.Animator
import app.util2.ViewUtils

class ProgressAnimatorListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.setVisible(dialog.binding.rewardLayout)
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
