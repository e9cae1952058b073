/*
 * Gives callers in app.ads several names for one report checker, and routes checkReportParams
 * through AdParamChecker.
 */
package app.ads

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportChecker = adcore.AdReportChecker
typealias AdReporter = adcore.AdReportChecker
typealias ReportChecker = adcore.AdReportChecker
typealias ReportHelper = adcore.AdReportChecker
typealias ReportValidator = adcore.AdReportChecker

/**
 * Passes all nine parameters on unchanged and in the same order, and returns whatever the checker
 * returns.
 */
object AdParamChecker {
    fun checkReportParams(
        cpAdPlatformSite: String, cpAdPositionSite: String, cpAdSwitch: String?, cpAdAppKey: String,
        cpAdNameSitePassBack: String, cpAdCode: String?, cpAdNameSite: String, cpAdSwitchSite: String, cpAdId: String?
    ) = adcore.AdReportChecker.checkReportParams(
        cpAdPlatformSite, cpAdPositionSite, cpAdSwitch, cpAdAppKey, cpAdNameSitePassBack, cpAdCode, cpAdNameSite,
        cpAdSwitchSite, cpAdId
    )
}
