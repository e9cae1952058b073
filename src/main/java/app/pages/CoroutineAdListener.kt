/*
 * Turns ad lifecycle callbacks into analytics events keyed by the fragment's screen name, and
 * schedules follow-up work on the fragment's lifecycleScope. On close, an adapter that is a
 * ClosableAd is closed five seconds later. On failure, another ad is requested at once through the
 * fragment's showAd. After a report, showAd runs again two seconds later. The delayed work is
 * cancelled if the fragment's lifecycle is destroyed before the delay ends.
 */
package app.pages

import adbase.AdAdapter
import adbase.AdEventListener
import ads.ClosableAd
import ads.ReportParams
import strings.Strings
import api.errors.AdError
import app.analytics.EventReporter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Ad listener that closes a closable ad after a delay and follows up on failures and reports. */
class CoroutineAdListener(
    private val fragment: DateRangeFragment,
    private val adFlyweight: AdAdapter
) : AdEventListener {
    override fun onShow() {
        EventReporter.trackShow(fragment.getScreenName() + Strings.decode("", ""))
    }

    override fun onClose() {
        EventReporter.trackClose(fragment.getScreenName() + Strings.decode("", ""))
        // The smart cast to ClosableAd still holds inside the launched block because adFlyweight
        // is a private val.
        if (adFlyweight is ClosableAd) {
            fragment.lifecycleScope.launch {
                delay(5_000L)
                adFlyweight.close()
            }
        }
    }

    override fun onFail(adError: AdError) {
        EventReporter.trackFail(fragment.getScreenName() + Strings.decode("", ""))
        fragment.showAd(Strings.decode("", ""))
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
        // Only uuid, adId and requestId come from the callback's arguments.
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
        EventReporter.trackReport(fragment.getScreenName() + Strings.decode("", ""))
        fragment.lifecycleScope.launch {
            delay(2_000L)
            fragment.showAd(Strings.decode("", ""))
        }
    }
}
