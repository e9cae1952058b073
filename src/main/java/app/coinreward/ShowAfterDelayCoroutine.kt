/*
 * Last step of the entrance chain: after 150 ms it shows the progress view, pulses the image and
 * starts the countdown.
 */
package app.coinreward

import app.util2.ViewUtils
import kotlinx.coroutines.delay

suspend fun showAfterDelay(outer: CoinRewardDialog) {
    delay(150)

    ViewUtils.setVisible(outer.getBinding().progressView)

    val pulse = outer.createPulseAnimator(outer.getBinding().imageView)
    pulse.start()

    outer.countdown.start()
}
