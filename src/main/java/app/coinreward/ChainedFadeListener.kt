/*
 * Runs when the entrance scale animation ends. It reveals the footer and starts a 150 ms fade,
 * which then hands off to ShowDelayedListener.
 */
package app.coinreward

import android.animation.Animator
import android.animation.ValueAnimator
import app.util2.ViewUtils

class ChainedFadeListener(private val outer: CoinRewardDialog) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        ViewUtils.setVisible(outer.getBinding().footerView)

        // Starting at 0.3 means the views begin partly visible rather than hidden. footerView is
        // made visible but is not part of the fade.
        val fadeIn = ValueAnimator.ofFloat(0.3f, 1f)
        fadeIn.duration = 150
        fadeIn.addUpdateListener(AlphaUpdateListener(outer, fadeIn))
        fadeIn.addListener(ShowDelayedListener(outer))
        fadeIn.start()
    }
}
