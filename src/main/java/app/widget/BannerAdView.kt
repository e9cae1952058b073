/*
 * Hosts a banner ad in a FrameLayout and refreshes it on a timer driven by Handler messages.
 * updateKeepScreenOn starts the timer. When REFRESH_MSG fires, RefreshCallback shows the cached ad
 * if it is ready, or requests a new one whose load callback shows it. Touches, resumeRefresh and
 * ad closes cancel the pending message and restart the timer, while pauseRefresh only cancels it.
 * A daily click count kept in PrefsManager decides whether the screen stays on and whether more
 * refreshes are scheduled.
 */
package app.widget

import app.text.Strings
import app.premium.PremiumState
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import adbase.state
import app.ads.AdLoader
import app.ads.AdRequestCallback
import ads.ReportParams
import app.analytics.EventReporter
import app.base.BaseUi
import SolviVia.BooleanFlagProxy
import app.log.AdLogger
import app.prefs.PrefsManager
import app.strings.StringConcat
import app.util2.startOfDay
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout

class BannerAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
), AdEventListener {

    companion object {
        @JvmField
        val CLICK_COUNT_KEY = Strings.decode("", "")

        @JvmField
        val LAST_CLICK_TIME_KEY = Strings.decode("", "")

        /**
         * Read once when the companion is initialized, so later settings changes do not alter the
         * interval. Without settings it falls back to 20,000 ms.
         */
        @JvmField
        val refreshIntervalMs = BaseUi.settings?.stayHoldTime ?: 20 * 1000L
        const val REFRESH_MSG = 10102
        const val MIN_CLICK_COUNT = 10
    }

    private var ad: AdAdapter? = null
    /**
     * Only gates showing an ad that has just loaded. Scheduled refresh messages still run and
     * still request ads while it is false.
     */
    private var refreshEnabled = true

    /**
     * Built without an explicit Looper, so messages run on the thread that constructed the view,
     * normally the main thread.
     */
    private val handler = Handler(RefreshCallback())
    var page = ""

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ReportParams.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackBannerAdClose(StringConcat.appendDecoded(StringBuilder(), page, "", ""))
        // The old ad is destroyed and dropped so the next refresh requests a fresh one.
        // updateKeepScreenOn then starts the timer again.
        ad?.destroy()
        ad = null
        AdLogger.log(Strings.decode("", ""))
        handler.removeMessages(REFRESH_MSG)
        updateKeepScreenOn()
    }

    override fun onShow() {
        EventReporter.trackBannerAdEvent(StringConcat.appendDecoded(StringBuilder(), page, "", ""))
    }

    override fun onClick() {
        EventReporter.trackBannerAdEvent(StringConcat.appendDecoded(StringBuilder(), page, "", ""))
        val clickCount = PrefsManager.instance.getInt(CLICK_COUNT_KEY, 0)
        val lastClickTime = PrefsManager.instance.getLong(LAST_CLICK_TIME_KEY, 0L)
        val currentTime = System.currentTimeMillis()
        // On the same calendar day the count grows, e.g. 3 becomes 4. If the last click was on an
        // earlier day, or none is stored (0), the count restarts at 1.
        val newClickCount =
            if (lastClickTime.startOfDay() >= currentTime.startOfDay()) clickCount + 1 else 1
        PrefsManager.instance.putInt(CLICK_COUNT_KEY, newClickCount)
        PrefsManager.instance.putLong(LAST_CLICK_TIME_KEY, currentTime)
    }

    fun pauseRefresh() {
        AdLogger.log(Strings.decode("", ""))
        // Cancels only the pending refresh. A later touch still restarts the timer through
        // updateKeepScreenOn.
        handler.removeMessages(REFRESH_MSG)
        refreshEnabled = false
    }

    fun resumeRefresh(page: String = "") {
        AdLogger.log(Strings.decode("", ""))
        this.page = page
        refreshEnabled = true
        // Clearing first makes the timer restart from a full interval instead of stacking a second
        // message.
        handler.removeMessages(REFRESH_MSG)
        updateKeepScreenOn()
    }

    // Keeps the screen on and schedules the next refresh until today's click count reaches MIN_CLICK_COUNT.
    fun updateKeepScreenOn() {
        if (!BooleanFlagProxy.isReady() || PremiumState.isPremium()) return
        val clickCount = PrefsManager.instance.getInt(CLICK_COUNT_KEY, 0)
        val lastClickTime = PrefsManager.instance.getLong(LAST_CLICK_TIME_KEY, 0L)
        // e.g. 10 clicks with the last one today clears the flag and schedules nothing. 12 clicks
        // all from yesterday keeps the screen on and schedules a refresh. Both casts require an
        // Activity context.
        if (clickCount >= MIN_CLICK_COUNT && lastClickTime.startOfDay() >= System.currentTimeMillis().startOfDay()) {
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            handler.sendEmptyMessageDelayed(REFRESH_MSG, refreshIntervalMs)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch postpones the refresh. Unless today's limit is met, a new message is posted
        // a full interval later.
        handler.removeMessages(REFRESH_MSG)
        updateKeepScreenOn()
        AdLogger.log(Strings.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }

    override fun onFail(errCode: AdError) {
        EventReporter.trackBannerAdEvent(
            StringConcat.appendDecoded(StringBuilder(), page, "", "")
        )
    }

    inner class RefreshCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                REFRESH_MSG -> {
                    // A local copy lets the mutable property be smart-cast and keeps it fixed for
                    // this branch.
                    val ad = ad
                    // Only an ad in state 2 is reused. No ad, or any other state, leads to a new
                    // request.
                    if (ad != null && ad.state == 2) {
                        AdLogger.log(Strings.decode("", ""))
                        ad.show2((context as Activity), this@BannerAdView, this@BannerAdView)
                    } else {
                        AdLogger.log(Strings.decode("", ""))
                        EventReporter.trackBannerAdRequest(
                            StringConcat.appendDecoded(StringBuilder(), page, "", "")
                        )
                        AdLoader.getInstanceHolder().requestAd(1020,
                            callback = object : AdRequestCallback {
                                override fun onLoaded(ad: AdAdapter) {
                                    EventReporter.trackBannerAdReady(
                                        StringConcat.appendDecoded(StringBuilder(), page, "", "")
                                    )
                                    this@BannerAdView.ad = ad
                                    AdLogger.log(Strings.decode("", "") + refreshEnabled)
                                    // A pending message means another refresh is already queued,
                                    // e.g. a touch restarted the timer during loading. In that
                                    // case the ad is only stored, and that queued refresh will
                                    // show it.
                                    if (!handler.hasMessages(REFRESH_MSG) && refreshEnabled) {
                                        AdLogger.log(Strings.decode("", ""))
                                        EventReporter.trackBannerAdReady(
                                            StringConcat.appendDecoded(StringBuilder(), page, "", "")
                                        )
                                        ad.show2((context as Activity), this@BannerAdView, this@BannerAdView)
                                    }
                                }

                                // Nothing is scheduled here, so refreshing stays stopped until a
                                // touch, resumeRefresh or an ad close restarts the timer.
                                override fun onAdFailed() {}
                            })
                    }
                }

                else -> Unit
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false
        }
    }
}
