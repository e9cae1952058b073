/*
 * Reacts to a shown ad. A failure is only reported to analytics. A completed ad report first has
 * its parameters checked. It then clears the withdraw screen's loading state, shows a hint and
 * finishes a local task with an AdRecord built from the report. Last, it reports a ReviewPrompt
 * event through the event bus fetched from the service locator.
 */
package app.reward3

import adkit.AdReportChecker
import adkit.AdShowListener
import text.Strings
import api.errors.AdError
import app.ads2.AdRecord
import app.coinreward.RewardReporter
import app.reward.task.LocalTaskManager
import app.util2.AnalyticsEvents
import locator.EventBus
import locator.ServiceLocator
import report.EventReporter

class AdEventListener(private val fragment: WithdrawFragment) : AdShowListener {
    override fun onShow() {
    }

    override fun onClosed() {
    }

    override fun onFail(adError: AdError) {
        EventReporter.report("", "", AnalyticsEvents)
    }

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)

        fragment.hideLoading()
        fragment.showHint(Strings.process("", ""))
        // The AdRecord carries the ad's uuid, slot, platform, id, price and activity time as
        // received here.
        LocalTaskManager.instance.finishTask(
            Strings.process("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        val reviewPrompt = ReviewPrompt()
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)

        RewardReporter.reportEvent("", "", ReviewPrompt::class.java.name, eventBus, ReviewPrompt::class.java.name, reviewPrompt, 0L)
    }
}
