/*
 * Handles the show-phase callbacks of an ad that AdFlowListener displays for CheckInDialog. A
 * failure logs AD_FAILED and showing or closing does nothing. A reported ad event is checked,
 * clears the loading state, shows a hint, finishes a task and then hands a ReviewPrompt to
 * CoinReporter.
 */
package app.reward3

import adkit.AdShowCallback
import adkit.ReportChecker
import app.ads2.AdRecord
import app.reward.EventReporter
import app.coinreward.CoinReporter
import errors.AdError
import service.EventBus
import service.ServiceLocator
import strings.StringDecoder
import app.reward.task.StatsHolder as TaskManager
import app.util2.AnalyticsEvents

class AdFlowEventListener(private val owner: CheckInDialog) : AdShowCallback {

    override fun onFail(adError: AdError) {
        EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
    }

    override fun onShow() {
    }

    override fun onClose() {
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

        owner.hideLoading()
        owner.showHint(StringDecoder.decode("", ""))
        // TaskManager here is StatsHolder under an import alias, so finishTask goes to StatsHolder
        // rather than app.reward.task.TaskManager.
        TaskManager.finishTask(StringDecoder.decode("", ""), AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))

        val reviewPrompt = ReviewPrompt()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        val name = ReviewPrompt::class.java.name
        CoinReporter.reportEvent("", "", name, eventBus, name, reviewPrompt, 0L)
    }
}
