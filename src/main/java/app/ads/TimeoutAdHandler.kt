/*
 * Wraps an ad load in a main-thread timer that starts when the object is constructed. onAdLoaded
 * and onAdFailed stop it through cancelTimeout. timedOut is set once the timer fires, which
 * suppresses later subclass callbacks.
 */
package app.ads

import adbase.AdAdapter
import logging.AdLogger
import ZenmeTix.StringUtils
import android.os.Handler
import android.os.Looper
import android.os.Message

// Reports a timeout if no load result arrives within timeMills; results arriving after that are dropped.
abstract class TimeoutAdHandler @JvmOverloads constructor(timeMills: Long = 7000) : AdListener {

    var timedOut = false
    var loaded = false
    /**
     * Bound to the main looper, so handleMessage and the onTimeout it triggers run on the main
     * thread.
     */
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if(!loaded) {
                AdLogger.log(StringUtils.process("", ""))
                onTimeout()
            }
            timedOut = true
        }
    }.apply {
        sendEmptyMessageDelayed(1, timeMills)
    }


    fun cancelTimeout() {
        loaded = true
        timeoutHandler.removeMessages(1)
    }

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        AdLogger.log(StringUtils.process("", "") + adFlyweight)
        cancelTimeout()
        // A load that arrives after the timer fired is dropped, because onTimeout has already been
        // called.
        if(!timedOut) {
            onAdLoadedLate(adFlyweight)
        }
    }

    abstract fun onAdLoadedLate(adFlyweight: AdAdapter)

    abstract fun onTimeout()

    /**
     * Failure is routed to onTimeout, so subclasses handle a failed load and a timeout the same
     * way.
     */
    override fun onAdFailed() {
        AdLogger.log(StringUtils.process("", ""))
        cancelTimeout()
        if(!timedOut) {
            onTimeout()
        }
    }

}
