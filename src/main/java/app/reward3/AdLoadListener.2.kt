package app.reward3

import adbase.AdAdapter
import adbase.AdEventListener
import adnet.ReportChecker
import ads.AdListener
import analytics.EventReporter
import errors.AdError
import reward.UiMessages
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

/**
 * Handles an ad load result: a loaded ad is shown in the activity's ad container, and a failed
 * load ends the flow.
 */
class CheckInAdLoadCallback(private val activity: RewardAdActivity) : AdListener {

    override fun onAdLoaded(adAdapter: AdAdapter) {
        EventReporter.trackAdStep(StringUtils.process("", ""))
        // The AdSequenceCallback passed here reacts to events from the shown ad and decides
        // whether to request another.
        adAdapter.show(activity, activity.binding.adContainer, AdSequenceCallback(activity))
    }

    override fun onAdFailed() {
        EventReporter.trackAdStep(StringUtils.process("", ""))
        // The flow is finished before the AD_FAILED message is reported, the same order used in
        // onFail and the exhausted branch.
        activity.finishFlow()
        UiMessages.report("", "", AnalyticsEvents.AD_FAILED)
    }

    class AdSequenceCallback(private val activity: RewardAdActivity) : AdEventListener {
        /**
         * The show and close events are ignored, so the sequence moves on only through
         * reportAdEvent and ends early only through onFail.
         */
        override fun onShow() {
        }

        override fun onClose() {
        }

        override fun onFail(adError: AdError) {
            activity.finishFlow()
            UiMessages.report("", "", AnalyticsEvents.AD_FAILED)
        }

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // The report parameters are checked before the shown event is tracked.
            ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackAdShown(StringUtils.process("", ""))
            // Load the next configured ad while any remain, otherwise end the flow
            if (activity.stateOf().adIndex < activity.adConfig().adIds.size) {
                // The withdrawal for an entry of adIds is handed to WithdrawResultListener, which
                // receives its result.
                WalletManager.instance.withdraw(
                    activity.adConfig().adIds[activity.adConfig().adIndex],
                    WithdrawResultListener(activity)
                )
            } else {
                // With no ads left, exhaustion is tracked before the flow ends.
                EventReporter.trackAdExhausted(StringUtils.process("", ""))
                activity.finishFlow()
                UiMessages.report("", "", AnalyticsEvents.AD_FAILED)
            }
        }
    }
}
