/*
 * Reacts to ad-load results for one task record: once an ad loads, the dialog shows it for that
 * task.
 */
package app.coinreward

import adbase.AdAdapter
import app.ads.AdListener
import app.reward2.TaskRecord
import androidx.lifecycle.lifecycleScope

class AdLoadCallback(
    private val dialog: CoinRewardDialog,
    private val taskItem: TaskRecord
) : AdListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        // launchWhenResumed holds the show call until the dialog's lifecycle is resumed, so the ad
        // never appears over a paused dialog.
        dialog.lifecycleScope.launchWhenResumed {
            dialog.showAd(adFlyweight, taskItem)
        }
    }

    override fun onAdFailed() {
    }
}
