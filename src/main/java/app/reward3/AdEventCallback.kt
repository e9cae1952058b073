/*
 * Listens to a shown ad's lifecycle for RewardFragment. Failures are logged to analytics, and a
 * reported impression drives the reward flow. reportAdEvent checks the report parameters, clears
 * loading and shows a toast, then finishes a task with an AdRecord built from the impression and
 * posts a ReviewPrompt through the EventBus. onShow and onClose do nothing.
 */
package app.reward3

import api.errors.AdError
import adbase.AdEventListener
import app.adcore.ReportChecker
import app.ads2.AdRecord
import app.coinreward.CoinRewardReporter
import app.reward.UiMessages.EventReporter
import app.reward.task.TaskManager
import app.services.EventBus
import app.services.ServiceLocator
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

class AdEventCallback(
        private val screen: RewardFragment
) : AdEventListener {


    override fun onShow() {
    }


    override fun onFail(adError: AdError) {
        EventReporter.report("", "", AnalyticsEvents.event)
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

        // The uuid is passed as slotId here, while the numeric slotId argument only reaches the
        // AdRecord below.
        ReportChecker.checkReportParams(
                scene = "",
                provider = "",
                slotId = uuid,
                channel = "",
                location = "",
                providerId = adId,
                tag = "",
                info = "",
                key = requestId
        )

        screen.hideLoading()
        screen.showToast(StringUtils.decode("", ""))

        // The AdRecord keeps every impression value except requestId, which only reaches the
        // parameter check above.
        TaskManager.instance.finishTask(StringUtils.decode("", ""), AdRecord(
                uuid, slotId, platformId, adId, price, adActivityTime))
        val reviewPrompt = ReviewPrompt()
        val eventBus: EventBus = ServiceLocator
                .instance.get(EventBus::class.java)
        val name = ReviewPrompt::class.java.name
        CoinRewardReporter.post("", "", name, eventBus, name, reviewPrompt, 0L)
    }

    override fun onClose() {
    }

}
