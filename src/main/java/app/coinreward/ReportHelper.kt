package app.coinreward

import ServiceLocator2.EventBus
import app.reward3.ReviewPrompt
import ZenmeTix.StringUtils
import kotlin.jvm.internal.Intrinsics

object ReportHelper {

    // Fails on a null value with the decoded message, then forwards the event
    @JvmStatic
    fun reportEvent(encoded: String, key: String, value: String?, eventBus: EventBus, name: String, prompt: ReviewPrompt, time: Long) {
        Intrinsics.checkNotNullExpressionValue(value, StringUtils.decode(encoded, key))
        eventBus.post(name, prompt, time)
    }

    @JvmStatic
    fun post(encoded: String, key: String, value: String?, eventBus: EventBus, name: String, prompt: ReviewPrompt, time: Long) =
        reportEvent(encoded, key, value, eventBus, name, prompt, time)


}

/* The helper under the names that the reward and wallet pages call it by. */
typealias CoinReporter = ReportHelper
typealias CoinRewardReporter = ReportHelper
typealias ReportWriter = ReportHelper
typealias EventPoster = ReportHelper
typealias EventReportHelper = ReportHelper
typealias CoinEventReporter = ReportHelper
