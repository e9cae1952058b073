/*
 * Adds a timeout to ad-load callbacks. Construction starts a main-dispatcher coroutine that
 * reports AdError 408 through handleFail after timeMills (default 5000 ms) unless cancelled. An
 * onFail or onSuccess before then cancels the timer and is forwarded, and one arriving afterwards
 * is only logged.
 */
package adbase

import errors.AdError
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLogger
import ZenmeTix.StringUtils

abstract class TimedAdLoader @JvmOverloads constructor(
    timeMills: Long = 5000L,
) : AdEventListener {

    private val tag = StringUtils.codec("", "")

    private var cancelled = false
    private var timedOut = false

    // 延时结束时若未被取消，以 408 回调失败
    private val timeoutJob = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
        delay(timeMills)
        if (!cancelled) {
            AdLogger.getLogger(tag).log(StringUtils.codec("", ""))
            handleFail(AdError(408, StringUtils.codec("", "")))
        }
        timedOut = true
    }

    fun cancelTimeout() {
        cancelled = true
        if (timeoutJob.isActive) {
            timeoutJob.cancel()
        }
    }

    abstract fun onTimeout()

    abstract fun handleFail(adError: AdError)


    /**
     * Must stay below the timeoutJob declaration, because initialisers run in order and an earlier
     * start would find the job null.
     */
    init {
        timeoutJob.start()
    }

    override fun onFail(adError: AdError) {
        AdLogger.getLogger(tag).log(StringUtils.codec("", "") + adError)
        cancelTimeout()
        if (!timedOut) {
            handleFail(adError)
        }
    }

    fun onSuccess() {
        AdLogger.getLogger(tag).log(StringUtils.codec("", ""))
        cancelTimeout()
        if (!timedOut) {
            onTimeout()
        }
    }

    override fun onShow() {

    }
}
