/*
 * Waits one second, then shows an ad over the novice reward dialog's root layout in the current
 * activity and ties the ad's callbacks back to the dialog. When an ad event is reported, an
 * AdRecord is stored in FirstTaskConfig and the dialog views are initialized again. Closing
 * dismisses the reward dialog, marks the fragment initialized and, five seconds later, loads and
 * shows a follow-up ad if none is available yet. A failed show dismisses the dialog and makes the
 * claim button clickable again.
 */
package app.ads.dialog

import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdResultCallback
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.core.ReportChecker
import app.ads2.AdRecord
import app.analytics.EventReporter
import app.base.BaseUi
import app.coinreward.AdAvailabilityChecker
import app.reward.UiMessages
import app.util2.AnalyticsEvents
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.getUserRole
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedAdShowJob(
    adFlyweight: AdAdapter,
    internalSlot: Int,
    fragment: NoviceRewardDialog
) {
    // Must run inside a coroutine; if no activity is current once the delay ends, the function
    // returns without showing anything.
    delay(1000)
    val activity = BaseUi.getInstanceLazy().currentActivity ?: return

    adFlyweight.show2(activity, fragment.binding.rootLayout, object : AdEventListener {
        override fun onShow() {
            EventReporter.trackShow(getUserRole() + "")
        }

        override fun onClose() {
            // State loss is allowed, so the dismiss still goes through after the activity has
            // saved its state.
            fragment.rewardDialog.dismissAllowingStateLoss()
            fragment.markInitialized()

            EventReporter.trackClose(getUserRole() + "")

            // Runs in fragment.lifecycleScope, so the slot report, the five-second wait and the
            // follow-up load are cancelled with the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                // Uses the activity captured before the first show, not a freshly read one.
                AdLoader.getInstanceHolder().reportSlot(1040, activity.resources.getDimension(R.dimen.express_ad_width).toInt())

                // With an empty role the coroutine ends here, after the slot report, and no
                // follow-up ad is requested.
                if (getUserRole() == "") return@launch


                delay(5000)

                // Load a follow-up ad only if none is available yet
                if (!AdAvailabilityChecker.isAvailable()) {
                    EventReporter.trackRequest(getUserRole() + "")

                    // The load also runs in the fragment's lifecycle scope; onAdFailed does
                    // nothing, so a failed load just ends the sequence.
                    AdLoader.getInstanceHolder().loadAd(
                        internalSlot,
                        callback = object : AdResultCallback {
                            override fun onLoaded(adFlyweight: AdAdapter) {
                                AdLoader.getInstanceHolder().reportSlot(1020)
                                EventReporter.trackLoaded(getUserRole() + "")

                                // The current activity is read again because it may have changed
                                // during the load; without one, the loaded ad is not shown.
                                val activity = BaseUi.getInstanceLazy().currentActivity ?: return

                                adFlyweight.show2(activity, fragment.binding.rootLayout, object : AdEventListener {
                                    override fun onShow() {
                                        EventReporter.trackClose(getUserRole() + "")

                                    }

                                    override fun onFail(adError: AdError) {}

                                    override fun onClose() {
                                        EventReporter.trackClose(getUserRole() + "")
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
                                        // Repeats the first ad's reporting but stores no record
                                        // and does not initialize the dialog views.
                                        ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                                        EventReporter.trackAdEvent(getUserRole() + "")
                                    }
                                })
                            }

                            override fun onAdFailed() {}
                        },
                        scope = fragment.lifecycleScope
                    )

                }
            }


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
            ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackAdEvent(getUserRole() + "")

            // The record is saved to FirstTaskConfig.statusInfo before the dialog views are
            // initialized.
            FirstTaskConfig.statusInfo = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            fragment.initViews()
        }

        override fun onFail(adError: AdError) {
            fragment.rewardDialog.dismissAllowingStateLoss()

            UiMessages.report("", "", AnalyticsEvents.failEvent)

            // Clickable again so the user can tap claim after the failed show.
            fragment.binding.claimButton.isClickable = true
        }
    })
}
