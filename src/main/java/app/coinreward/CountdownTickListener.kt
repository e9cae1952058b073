/*
 * A countdown tick callback that writes interval.end minus interval.count into the countdown_text
 * format, so end 5 and count 2 show 3.
 */
package app.coinreward

import androidx.core.timer.Interval
import com.b.w.mobile.ui.core.R

class CountdownTickListener(private val owner: NoviceRewardDialog) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, millis: Long) {
        owner.binding.countdownText.text = owner.getString(
            R.string.countdown_text,
            interval.end - interval.count
        )
    }
}
