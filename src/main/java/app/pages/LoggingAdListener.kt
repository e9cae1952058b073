/*
 * Reports each ad lifecycle callback to EventReporter under a key built by KeyUtils.build from the
 * fragment's screen name, an underscore and adKey. Unlike the coroutine-based listener, it
 * schedules no follow-up work, so no ad is closed or requested again from here.
 */
package app.pages

import adbase.AdEventListener
import ads.ReportParams
import api.errors.AdError
import app.analytics.EventReporter
import app.util.KeyUtils

/** Slot listener routing analytics events to [EventReporter]. */
class LoggingAdListener(
    private val fragment: DateRangeFragment,
    private val adKey: String
) : AdEventListener {
    /**
     * Each callback builds its key with a fresh StringBuilder, so no builder state carries over
     * between events.
     */
    override fun onShow() {
        EventReporter.trackShow(KeyUtils.build(StringBuilder().append(fragment.getScreenName()).append('_'), adKey, "", ""))
    }

    override fun onClose() {
        EventReporter.trackClose(KeyUtils.build(StringBuilder().append(fragment.getScreenName()).append('_'), adKey, "", ""))
    }

    override fun onFail(adError: AdError) {
        EventReporter.trackFail(KeyUtils.build(StringBuilder().append(fragment.getScreenName()).append('_'), adKey, "", ""))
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
        // Only uuid, adId and requestId are taken from the arguments. slotId, platformId, price
        // and adActivityTime are not passed on.
        ReportParams.checkReportParams(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        EventReporter.trackReport(KeyUtils.build(StringBuilder().append(fragment.getScreenName()).append('_'), adKey, "", ""))
    }
}
