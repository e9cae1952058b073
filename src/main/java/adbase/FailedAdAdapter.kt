/*
 * Wraps an AdError as an adapter whose show only logs a show event with blank fields. It reports
 * platform TYPE_5 and its creation time as timestamp.
 */
package adbase

import ads.baidu.adapter.AdEventLogger
import ZenmeTix.StringUtils
import errors.AdError
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup

class FailedAdAdapter(
    val adError: AdError
) : AdAdapter {

    /**
     * Read once at construction from the elapsed-realtime clock, so it counts from boot and
     * ignores wall-clock changes.
     */
    val loadTime = SystemClock.elapsedRealtime()

    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The listener is never invoked, so a caller waiting on it gets no event.
        AdEventLogger.logShow("", "", activity, "", "", parentView)
    }

    override fun getPlatformType(): Int {
        return AdPlatformType.TYPE_5
    }

    override fun destroy() {
        // do nothing
    }

    override fun reset() {
        // do nothing
    }

    override fun toString(): String {
        // Joins the error code and message with codec-produced separators.
        return StringUtils.codec("", "") + adError.errorCode + StringUtils.codec("", "") + adError.message
    }

    override fun getTimestamp(): Long {
        return loadTime
    }

}
