/*
 * Handles the load result for one ad slot on behalf of a NoviceRewardDialog. A loaded ad is
 * reported, the same slot is refilled at once, and the ad goes to delayedAdShowJob. A failure
 * closes the reward dialog and re-enables the claim button.
 */
package app.ads.dialog

import adbase.AdAdapter
import ZenmeTix.StringUtils
import androidx.lifecycle.lifecycleScope
import ads.AdListener
import app.ads.AdLoader
import analytics.EventReporter
import report.ReportChannel
import messages.UiMessages
import com.b.w.mobile.ui.core.userRole
import kotlinx.coroutines.launch

class AdLoadListener(private val slotId: Int, private val owner: NoviceRewardDialog) : AdListener {
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        EventReporter.reportEvent(userRole() + StringUtils.process("", ""))

        // Request the next ad for this slot right away
        AdLoader.instance.loadAd(slotId)

        // lifecycleScope ties this job to the owner's lifecycle, so it is cancelled when the owner
        // is destroyed.
        owner.lifecycleScope.launch {
            delayedAdShowJob(adFlyweight, slotId, owner)
        }
    }

    override fun onAdFailed() {
        owner.rewardDialog.dismissAllowingStateLoss()
        UiMessages.report("", "", ReportChannel.DEFAULT)
        // Restore button to clickable state
        owner.binding.claimButton.isClickable = true
    }
}
