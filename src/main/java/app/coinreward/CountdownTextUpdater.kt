/*
 * Runs on each countdown tick and shows the remaining count as interval.end minus interval.count;
 * e.g. end 5 and count 2 display 3.
 */
package app.coinreward

import androidx.core.timer.Interval
import com.b.w.mobile.ui.core.R

internal class CountdownTextUpdater(
    private val coinRewardDialog: CoinRewardDialog
) : (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, l: Long) {
        coinRewardDialog.binding.countdownText.text =
            coinRewardDialog.getString(
                R.string.countdown_remaining,
                (interval.end - interval.count).toString()
            )
    }
}
