/*
 * Implements the adapter with no ad behind it: show only logs, destroy and reset do nothing, and
 * it reports TYPE_0 with timestamp zero.
 */
package adbase

import ads.baidu.adapter.AdEventLogger
import android.app.Activity
import android.view.ViewGroup

class NoOpAdAdapter : AdAdapter {

    override fun getPlatformType(): Int {
        return AdPlatformType.TYPE_0
    }

    override fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // The listener passed in is ignored, so no event reaches the caller.
        AdEventLogger.logShow("", "", activity, "", "", parentView)
    }
    override fun destroy() {
        // do nothing
    }

    override fun reset() {
        // do nothing
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
