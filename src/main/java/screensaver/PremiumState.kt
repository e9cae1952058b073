/*
 * Shows an ad in this view after the user has been idle for a while, with a cap on shows per day.
 * Each touch, each resume and each ad close removes the pending MSG_CHECK_AD and calls
 * scheduleAdCheck. That method either keeps the screen on and posts a new check 10 s later, or
 * lets the screen turn off once today's cap is reached. When the check runs, it shows the held ad
 * if its state is 2, otherwise it requests a new one through AsyncAdLoader. onShow keeps a per-day
 * counter in PrefsManager that scheduleAdCheck reads. The view's context must be an Activity,
 * because it is cast to one throughout.
 */
package screensaver

import adloader.AdLoaderListener
import adloader.AsyncAdLoader
import adbase.AdAdapter
import adbase.AdEventListener
import adbase.state
import ads.AdReporter
import app.analytics.EventReporter
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import errors.AdError
import SolviVia.BooleanFlagProxy
import logging.AdLogger
import prefs.PrefsManager
import strings.StringDecoder
import timeutil.dayIndex
import premium.PremiumState as AdRestriction

class PremiumState : FrameLayout, AdEventListener {

    companion object {
        /**
         * Daily cap, compared with >=, so no check is scheduled after the 10th show of the same
         * day.
         */
        const val MIN_COUNT = 10
        /**
         * Idle time before a check: 10,000 ms is 10 s after the last touch, resume or close.
         */
        const val DELAY_MILLIS = 10000L
        @JvmField
        val KEY_SHOW_COUNT = StringDecoder.decode("", "")
        @JvmField
        val KEY_SHOW_TIME = StringDecoder.decode("", "")

        /**
         * The only message this handler posts, so hasMessages with this code tells whether a check
         * is pending.
         */
        const val MSG_CHECK_AD = 10102
    }

    private val handler: Handler = Handler(object : Handler.Callback {
        inner class AdLoadListener(private val view: PremiumState) : AdLoaderListener {

            override fun onLoadSuccess(ad: AdAdapter) {
                EventReporter.reportLoaded(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                // Kept so a later check can show it directly instead of loading another.
                view.ad = ad
                AdLogger.log(StringDecoder.decode("", "") + view.visible)
                // Show right away only if no idle check is pending and the view is active
                if (!view.handler.hasMessages(MSG_CHECK_AD) && view.visible) {
                    AdLogger.log(StringDecoder.decode("", ""))
                    EventReporter.reportLoaded(
                        StringDecoder.decode("", "")
                    )
                    ad.show2(view.context as Activity, view, view)
                }
            }

            override fun onLoadFailed() {

            }
        }

        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_CHECK_AD) {
                // Show the already loaded ad, otherwise request a new one
                if (ad?.state == 2) {
                    AdLogger.log(StringDecoder.decode("", ""))
                    ad?.show2(context as Activity, this@PremiumState, this@PremiumState)
                } else {
                    AdLogger.log(StringDecoder.decode("", ""))
                    EventReporter.reportRequest(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    // The result arrives in AdLoadListener, which shows the ad only if no newer
                    // check is already pending.
                    AsyncAdLoader.instanceHolder.requestAd(
                        1020,
                        listener = AdLoadListener(this@PremiumState)
                    )
                }
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false
        }

    })

    private var ad: AdAdapter? = null
    /**
     * Starts true. pause and resume toggle it, and it gates the immediate show in onLoadSuccess.
     */
    private var visible = true

    constructor(context: Context) : this(context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun pause() {
        AdLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_CHECK_AD)
        visible = false
    }

    fun resume() {
        AdLogger.log(StringDecoder.decode("", ""))
        visible = true
        // Removing before scheduling keeps at most one check queued.
        handler.removeMessages(MSG_CHECK_AD)
        scheduleAdCheck()
    }

    fun scheduleAdCheck() {
        // When either condition fails, nothing is posted and the keep-screen-on flag is left as it
        // was.
        if (BooleanFlagProxy.isReady() && !AdRestriction.isActive()) {
            val times = PrefsManager.getInstance().getInt(KEY_SHOW_COUNT, 0)
            val timeMs = PrefsManager.getInstance().getLong(KEY_SHOW_TIME, 0)
            // Daily limit reached: no more idle ads today
            if (times >= MIN_COUNT && dayIndex(timeMs) >= dayIndex(System.currentTimeMillis())) {
                // 解除屏幕常亮
                (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                // 保持屏幕常亮
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // For example, with times 10 and the last show yesterday, the day index is lower,
                // so this check is still posted.
                handler.sendEmptyMessageDelayed(MSG_CHECK_AD, DELAY_MILLIS)
            }
        }
    }

    override fun onAdClicked() {
    }

    override fun onShow() {
        EventReporter.reportShow(StringDecoder.decode("", ""))
        val times = PrefsManager.getInstance().getInt(KEY_SHOW_COUNT, 0)
        val timeMs = PrefsManager.getInstance().getLong(KEY_SHOW_TIME, 0)
        // With times 3 and the last show today, the count becomes 4. If the last show was on an
        // earlier day, it restarts at 1.
        val currentTimeMs = System.currentTimeMillis()
        // Count shows per day, starting over on a new day
        PrefsManager.getInstance().putInt(
            KEY_SHOW_COUNT,
            if (dayIndex(timeMs) >= dayIndex(currentTimeMs)) times + 1 else 1
        )
        // The time is written on every show, which moves the day that the counter belongs to.
        PrefsManager.getInstance().putLong(KEY_SHOW_TIME, currentTimeMs)
    }

    override fun onAdError(adError: AdError) {
    }

    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        AdReporter.checkReportParams("", "",
            uuid, "", "", adId,
            "", "", requestId
        )
        EventReporter.reportClose(StringDecoder.decode("", ""))
        // Dropping the ad makes the next check request a new one.
        ad?.destroy()
        ad = null
        AdLogger.log(StringDecoder.decode("", ""))
        handler.removeMessages(MSG_CHECK_AD)
        scheduleAdCheck()
    }

    /**
     * Any touch, including one meant for a child, restarts the 10 s idle wait, and the event is
     * still dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handler.removeMessages(MSG_CHECK_AD)
        scheduleAdCheck()
        AdLogger.log(StringDecoder.decode("", ""))
        return super.dispatchTouchEvent(ev)
    }
}
