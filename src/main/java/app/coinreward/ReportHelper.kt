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

}
