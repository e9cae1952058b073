package app.analytics

import metrics.Tracker
import ZenmeTix.StringUtils

/**
 * Passes each event to [Tracker] and then, if one is set, to [listener].
 */
object EventReporter {
    var listener: ReportListener? = null

    fun trackEvent(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(action, message, takeTime, customParams, needReportPrevious)

        listener?.logImpression(action, customParams)
    }

    fun trackWarning(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")

        Tracker.record(
            action,
            extractedData,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logMessage(action, customParams)
    }

    fun trackError(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")
        Tracker.record(
            action,
            extractedData,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logWarning(action, customParams)
    }

    fun trackMessage(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val data = StringUtils.process("", "")
        Tracker.record(
            action,
            data,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logDownload(action, customParams)
    }

    fun trackDownload(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")

        Tracker.record(
            action,
            extractedData,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logPurchase(action, customParams)
    }

    fun trackClick(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val data = StringUtils.process("", "")
        Tracker.record(
            action,
            data,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logClick(action, customParams)
    }

    fun trackScroll(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record (
            action,
            message,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logSignUp(action, customParams)
    }

    fun trackSwipe(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logShare(action, customParams)
    }

    fun trackPurchase(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logError(action, customParams)
    }

    fun trackShare(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logSocial(action, customParams)
    }

    fun trackSearch(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            customParams,
            needReportPrevious
        )

        listener?.logAction(action, customParams)
    }

    fun trackLogin(action: String, takeTime: Long = 0L, customParams: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val msg = StringUtils.process("", "")
        Tracker.record(
            action,
            msg,
            takeTime,
            customParams,
            needReportPrevious
        )
        listener?.logEvent(action, customParams)
    }
}
