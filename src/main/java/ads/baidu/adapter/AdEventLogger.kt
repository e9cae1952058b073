/*
 * Writes one AdLogger line per shown ad; log and logEvent pass their arguments unchanged to
 * logShow.
 */
package ads.baidu.adapter

import android.app.Activity
import android.view.ViewGroup
import logging.AdLogger

/** Logs an ad going on screen: its id, price, platform, the activity and the container. */
object AdEventLogger {
    fun logShow(adId: String, ecpm: String, activity: Activity, platformName: String, platformAdId: String, adLayout: ViewGroup) {
        // The parts are joined with no separator, in the order adId, ecpm, platformName,
        // platformAdId, the activity's localClassName, then the container's toString().
        AdLogger.log(adId + ecpm + platformName + platformAdId + activity.localClassName + adLayout)
    }

    /**
     * Same arguments and output as logShow.
     */
    fun log(adId: String, ecpm: String, activity: Activity, platformName: String, platformAdId: String, adLayout: ViewGroup) =
        logShow(adId, ecpm, activity, platformName, platformAdId, adLayout)

    /**
     * Also forwards to logShow unchanged.
     */
    fun logEvent(adId: String, ecpm: String, activity: Activity, platformName: String, platformAdId: String, adLayout: ViewGroup) =
        logShow(adId, ecpm, activity, platformName, platformAdId, adLayout)
}
