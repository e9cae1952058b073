/*
 * Gates an ad screen on elapsed uptime. Every message the parent handles also runs an interval
 * check against a timestamp kept in preferences. Only a passing check stores a new timestamp,
 * reports ad readiness, requests an ad and starts AdActivity.
 */
package app.ad.host

import app.prefs.PrefsManager
import ZenmeTix.StringUtils
import android.content.Intent
import android.os.SystemClock
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.analytics.EventReporter
import app.logging.AdLogger
import app.provider.AppContextHolder
import app.service.ServiceTags
import adbase.AdAdapter

object AdGate : ForwardingMessageHandler() {

    override fun onMessage(message: ServiceTags) {
        super.onMessage(message)
        launchIfIntervalElapsed()
    }


    fun launchIfIntervalElapsed() {
        val eventReporter: EventReporter = EventReporter
        eventReporter.trackEvent(StringUtils.process("", ""))

        val nowMs: Long = SystemClock.elapsedRealtime()
        // Defaults to 0 when nothing is stored, so the first check compares the whole uptime
        // against the interval.
        val lastShownElapsedMs: Long = PrefsManager.getInstance().getLong(lastActiveKey, 0L)
        // For example, with intervalMs 60000 and 100000 stored, now 130000 gives 30000 and the
        // launch is skipped. Now 160001 gives 60001 and passes, while exactly 60000 does not,
        // because the test is strict.
        val elapsedSinceLastMs: Long = nowMs - lastShownElapsedMs

        // Only go on once the configured interval has passed since the stored time (a time ahead of the uptime was
        // stored before a reboot)
        if (elapsedSinceLastMs > intervalMs || elapsedSinceLastMs < 0) {
            // Written before the request and launch, so the interval restarts even if those later
            // steps fail.
            PrefsManager.getInstance().putLong(lastActiveKey, nowMs)
            AdLogger.forTag(StringUtils.process("", "")).info(StringUtils.process("", ""))
            eventReporter.trackTiming(StringUtils.process("", ""))

            eventReporter.trackEvent(StringUtils.process("", "") + AdLoader.getInstance()
                .canShowAdSized(1021, 0, 0))

            eventReporter.trackEvent(StringUtils.process("", "") + AdLoader.getInstance()
                .canShowAdSized(1012, 0, 0))

            // The three readiness results are only reported; none of them decides whether the ad
            // screen opens.
            val isCustomAdReady = AdLoader.getInstance().canShowAdSized(2000, 0, 0)
            val logMessage = StringUtils.process("", "") + isCustomAdReady
            eventReporter.trackEvent(logMessage)
            val adListener: AdRequestCallback = Listener()
            AdLoader.getInstance().requestAd(
                1021,
                callback = adListener
            )
            // The activity starts right after the request rather than in onLoaded, so it opens
            // whether or not the load has finished. NEW_TASK lets it start from a non-activity
            // context.
            val context = AppContextHolder.getInstance().requireContext()
            val launchIntent = Intent(
                context,
                AdActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        } else {
            AdLogger.forTag(StringUtils.process("", ""))
                .info(StringUtils.process("", "") + intervalMs + StringUtils.process("", "") + elapsedSinceLastMs)
            eventReporter.trackEvent(StringUtils.process("", ""))
        }
    }

    /**
     * Only logs and reports the outcome; neither callback retries or affects the launch.
     */
    class Listener : AdRequestCallback {
        override fun onLoaded(adFlyweight: AdAdapter) {
            AdLogger.forTag(StringUtils.process("", "")).info(StringUtils.process("", ""))
            EventReporter.trackEvent(StringUtils.process("", ""))
        }

        override fun onAdFailed() {
            AdLogger.forTag(StringUtils.process("", "")).info(StringUtils.process("", ""))
            EventReporter.trackEvent(StringUtils.process("", ""))
        }
    }
}
