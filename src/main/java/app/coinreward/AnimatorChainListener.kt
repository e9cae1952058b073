/*
 * Chains animations: when the animator this listens to ends, it starts a follow-up animator and an
 * animator set.
 */
package app.coinreward

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorChainListener(
    private val followAnimator: Animator,
    private val animatorSet: AnimatorSet,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Both are started from the same end callback, so they begin together right after the
        // first animation finishes.
        followAnimator.start()
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
