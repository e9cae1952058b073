/*
 * Handles events from an ad that is already showing in a RewardDialog. If the ad fails, the reward
 * is disabled and an error is reported. An ad event report starts a WalletManager withdrawal of
 * the adapter's selected item. WithdrawCallback receives the outcome and finishes the flow.
 */
package app.reward3

import adbase.AdEventListener
import ads.ReportChecker
import api.errors.ApiError
import app.analytics.Analytics
import app.reward.UiMessages
import app.util2.AnalyticsEvents
import strings.Strings

class AdLoadListener(private val dialog: RewardDialog) : AdEventListener {

    /**
     * Showing and closing need no action here, because the reward flow moves forward only through
     * reportAdEvent or onFail.
     */
    override fun onShow() {
    }

    override fun onClose() {
    }

    override fun onFail(adError: ApiError) {
        dialog.disableReward()
        UiMessages.report("", "", AnalyticsEvents.ERROR_EVENT)
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.EventReporter.trackError(Strings.decode("", ""))

        // Withdraw the selected item only while the index is still in range
        if (RewardDialog.adapterOf(dialog).index < dialog.adapter.items.size) {
            WalletManager.withdraw(dialog.adapter.items[dialog.adapter.index], WithdrawCallback(dialog))
        } else {
            Analytics.EventReporter.trackEvent(Strings.decode("", ""))
            dialog.disableReward()
            UiMessages.report("", "", AnalyticsEvents.ERROR_EVENT)
        }
    }
}
