package adcore

/**
 * Checks the values that an ad's reward report carries (the ad's uuid, its platform ad id and the request id),
 * each given with the two parts of its name.
 */
object AdReportChecker {
    fun checkReportParams(
        uuidName: String, uuidKey: String, uuid: String?,
        adIdName: String, adIdKey: String, adId: String?,
        requestIdName: String, requestIdKey: String, requestId: String?
    ) {
        checkNotNull(uuid) { uuidName + uuidKey }
        checkNotNull(adId) { adIdName + adIdKey }
        checkNotNull(requestId) { requestIdName + requestIdKey }
    }

    fun report(
        uuidName: String, uuidKey: String, uuid: String?,
        adIdName: String, adIdKey: String, adId: String?,
        requestIdName: String, requestIdKey: String, requestId: String?
    ) = checkReportParams(uuidName, uuidKey, uuid, adIdName, adIdKey, adId, requestIdName, requestIdKey, requestId)
}

typealias AdReporter = AdReportChecker
typealias ReportHelper = AdReportChecker
typealias ReportParams = AdReportChecker

/** The checker under the argument names its callers give. */
object AdReportHelper {
    fun checkReportParams(
        adform: String, feedname: String, adact: String?, advstype: String, adad: String, adadid: String?,
        adtagname: String, adaddata: String, extraData: String?
    ) = AdReportChecker.checkReportParams(adform, feedname, adact, advstype, adad, adadid, adtagname, adaddata, extraData)
}

object ReportValidator {
    fun checkReportParams(
        channel: String, sid: String, adUnit: String?, currency: String, adType: String, adSourceId: String?,
        AdPlatformId: String, orderId: String, auxiliaryId: String?
    ) = AdReportChecker.checkReportParams(channel, sid, adUnit, currency, adType, adSourceId, AdPlatformId, orderId, auxiliaryId)
}
