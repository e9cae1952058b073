/*
 * Handles callbacks from an ad shown on the coin wallet screen. A failure is reported as an
 * analytics event, and close and show do nothing. A reported ad event validates its parameters,
 * clears the loading state, shows a hint, finishes a task with an ad record and then reports a
 * review prompt event.
 */
package app.reward3

import api.errors.AdError
import app.ads2.AdRecord
import app.adsdk.AdShowCallback
import app.adsdk.ReportValidator
import app.coinreward.CoinReporter
import app.di.EventBus
import app.di.ServiceLocator
import app.reward.EventReporter
import app.reward.task.StatsHolder
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

class AdEventListener(private val ctx: CoinWalletFragment) : AdShowCallback {
    override fun onFail(adError: AdError) {
        EventReporter.report(
            "",
            "",
            AnalyticsEvents
        )
    }

    override fun onClose() {
    }

    override fun onShow() {
    }

    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        // Validation runs before any UI or task change, and takes the uuid, ad id and request id
        // among its arguments.
        ReportValidator.checkReportParams(
            "", "", uuid, "", "", adId, "", "", requestId
        )
        ctx.hideLoading()
        ctx.showHint(StringUtils.decode("", ""))
        // The record carries the slot, platform, price and activity time received here into
        // finishTask.
        val record = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        StatsHolder.instance.finishTask(StringUtils.decode("", ""), record)
        val task = ReviewPrompt()
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        // The class name of ReviewPrompt is passed as both key arguments of the report.
        val key = ReviewPrompt::class.java.name
        CoinReporter.reportEvent("", "", key, eventBus, key, task, 0L)
    }
}
