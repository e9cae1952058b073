/*
 * Runs when the owner dialog's countdown ends. It hides the countdown text, makes the claim button
 * unclickable and asks the host to refresh. It then requests an ad from AdLoader, passing the
 * owner as the activity together with its lifecycleScope.
 */
package app.coinreward

import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.util2.ViewUtils

internal class CountdownFinishListener(private val owner: NoviceRewardDialog) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, millis: Long) {
        ViewUtils.setInvisible(owner.binding.countdownText)
        owner.binding.claimButton.isClickable = false
        owner.notifyHostRequestRefresh()
        AdLoader.instance().requestAd(
            2000,
            activity = owner,
            lifecycleScope = owner.lifecycleScope
        )
    }
}
