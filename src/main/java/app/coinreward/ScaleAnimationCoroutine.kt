/*
 * Starts the dialog's entrance by showing the layer and scaling it with an overshoot, then lets
 * ChainedFadeListener continue the chain.
 */
package app.coinreward

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.util2.ViewUtils

fun scaleAnimation(outer: CoinRewardDialog) {
    ViewUtils.setVisible(outer.getBinding().layer)

    // The three values become evenly spaced keyframes, so with linear timing the scale rises from
    // 0.75 to 1.1 over 300 ms, then settles to 1.
    val enterAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f)
    enterAnimator.duration = 600
    enterAnimator.interpolator = LinearInterpolator()
    enterAnimator.addUpdateListener(ScaleUpdateListener(outer, enterAnimator))
    enterAnimator.addListener(ChainedFadeListener(outer))
    enterAnimator.start()
}
