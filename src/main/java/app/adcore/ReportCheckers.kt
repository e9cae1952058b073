package app.adcore

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportParams = adcore.AdReportChecker
typealias AdReportValidator = adcore.AdReportChecker
typealias AdReporter = adcore.AdReportChecker
typealias ReportValidator = adcore.AdReportChecker

object ReportChecker {
    fun checkReportParams(
        scene: String, provider: String, slotId: String?, channel: String, location: String, providerId: String?,
        tag: String, info: String, key: String?
    ) = adcore.AdReportChecker.checkReportParams(scene, provider, slotId, channel, location, providerId, tag, info, key)
}
