/*
 * Chains animations: when the observed animator ends, it starts two other animators in order,
 * ignoring cancel, start and repeat.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ObjectAnimator

class PairStartListener(
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit

    /**
     * Android also calls onAnimationEnd after a cancel, so cancelling still starts the pair.
     */
    override fun onAnimationEnd(animation: Animator) {
        firstAnimator.start()
        secondAnimator.start()
    }

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
