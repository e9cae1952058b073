/*
 * Sets the same fade value on seven views of the reward dialog on every animation frame, so they
 * reach the same opacity together; ChainedFadeListener registers it on its 0.3-to-1 fade.
 */
package app.coinreward

import android.animation.ValueAnimator

class AlphaUpdateListener(
    private val outer: CoinRewardDialog,
    private val valueAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The stored valueAnimator is the same animator passed in here, because ChainedFadeListener
     * registers this listener on fadeIn itself.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        outer.getBinding().titleView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().subtitleView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().coinView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().bonusView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().buttonView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().closeView.alpha = valueAnimator.animatedValue as Float
        outer.getBinding().hintView.alpha = valueAnimator.animatedValue as Float
    }
}
