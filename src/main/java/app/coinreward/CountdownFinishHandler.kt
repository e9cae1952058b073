/*
 * Runs when the dialog's countdown ends: it hides the countdown text and, while the confirm button
 * is still clickable, clicks it for the user.
 */
package app.coinreward

import androidx.core.timer.Interval
import views.setInvisible

internal class CountdownFinishHandler(
    private val coinRewardDialog: CoinRewardDialog
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, l: Long) {
        coinRewardDialog.binding.countdownText.setInvisible()
        val clickArea = coinRewardDialog.binding.confirmButton
        if (clickArea.isClickable) {
            clickArea.performClick()
        }
    }
}
