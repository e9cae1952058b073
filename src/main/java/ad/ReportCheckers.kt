package ad

// The ad report checker (adcore.AdReportChecker) under the names this package's callers use.
typealias AdReportChecker = adcore.AdReportChecker
typealias AdReporter = adcore.AdReportChecker

fun checkReportParams(
    uuidName: String, uuidKey: String, uuid: String?,
    adIdName: String, adIdKey: String, adId: String?,
    requestIdName: String, requestIdKey: String, requestId: String?
) = adcore.AdReportChecker.checkReportParams(uuidName, uuidKey, uuid, adIdName, adIdKey, adId, requestIdName, requestIdKey, requestId)
