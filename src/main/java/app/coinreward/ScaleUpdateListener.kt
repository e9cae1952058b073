/*
 * Copies each frame's value to both scale axes of the layer so it scales evenly, for example 1.1
 * on both axes at the overshoot peak.
 */
package app.coinreward

import android.animation.ValueAnimator

class ScaleUpdateListener(
    private val outer: CoinRewardDialog,
    private val valueAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        outer.getBinding().layer.scaleX = valueAnimator.animatedValue as Float
        outer.getBinding().layer.scaleY = valueAnimator.animatedValue as Float
    }
}
