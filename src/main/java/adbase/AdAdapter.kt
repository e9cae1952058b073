/*
 * Defines the ad adapter contract: every show overload funnels into show2, and implementers must
 * supply show2, destroy and getTimestamp while the other members have defaults.
 */
package adbase

import android.app.Activity
import android.view.ViewGroup

interface AdAdapter{

    fun show2(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    )

    /**
     * show and showIn with an explicit parent only forward to show2, so overriding show2 changes
     * what all of them do.
     */
    fun show(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        show2(activity, parentView, flyweightShowCallback)

    fun showIn(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) =
        show2(activity, parentView, flyweightShowCallback)

    /** Shows the ad over the whole activity. */
    fun show(activity: Activity, flyweightShowCallback: AdEventListener?) =
        show2(activity, activity.findViewById(android.R.id.content), flyweightShowCallback)

    /** Shows the ad; [whenClosed] runs once it is closed. */
    fun show(activity: Activity, parentView: ViewGroup, whenClosed: () -> Unit) =
        show2(activity, parentView, object : AdEventListener {
            // This is the only listener override, so the other events fall to AdEventListener's
            // own defaults.
            override fun onClosed() = whenClosed()
        })

    fun getPlatformType(): Int = AdPlatformType.TYPE_1
    fun destroy()

    fun reset() {}

    fun getTimestamp(): Long

    fun startLoad() {}

    fun currentState(): Int = 0

}

/**
 * Read-only view of currentState(), which is 0 unless an implementer overrides it.
 */
val AdAdapter.state: Int get() = currentState()
