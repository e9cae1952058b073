/*
 * Keeps one process-wide instance that holds the Application set by install, a shared Timer and a
 * shared AdEventLog. install must run before getApplication, which otherwise fails on the null
 * app. init, ensureInitialized, ensureInit, start, logImpression and trigger each only call
 * initialize, which runs CoreSdk's prepare. The companion's log helpers turn their arguments into
 * a keyed map under an action name and queue it, and flush then drains the queue to Tracker.record
 * in order of arrival.
 */
package globals

import action.ActionType
import android.app.Application
import android.content.Context
import android.os.SystemClock
import coresdk.CoreSdk
import metrics.Tracker

/**
 * The app's globals: the application that the Application class installs, the core SDK's state (brought up to
 * date before the values that callers then read), a timer, and the ad event log that goes to the tracker.
 */
class AppGlobals private constructor() {
    /**
     * Null until install sets it.
     */
    private var app: Application? = null

    /**
     * Throws NullPointerException if called before install.
     */
    fun getApplication(): Application = app!!

    /**
     * Falls back to the application itself when its applicationContext is null.
     */
    fun getApplicationContext(): Context = getApplication().applicationContext ?: getApplication()

    /**
     * Every spelling below lands here, so each call reaches CoreSdk.prepare again; none of them
     * keeps a flag of its own.
     */
    fun initialize() {
        CoreSdk.getInstance().prepare()
    }

    fun init() = initialize()

    fun ensureInitialized() = initialize()

    fun ensureInit() = initialize()

    fun start() = initialize()

    fun logImpression() = initialize()

    fun trigger() = initialize()

    /** Sends the pending ad events on. */
    fun flush() = adEventLogger.flush()

    /** Measures the time between start and stop. */
    class Timer {
        // Both times use elapsedRealtime milliseconds, which keep counting through deep sleep and
        // don't move with wall-clock changes.
        var startTime = 0L
            private set
        // Set only by stop, as now minus startTime; a start at 5000 and a stop at 5750 give 750.
        var elapsed = 0L
            private set

        fun start() {
            startTime = SystemClock.elapsedRealtime()
        }

        fun stop() {
            elapsed = SystemClock.elapsedRealtime() - startTime
        }
    }

    /** Keeps the ad events until they are flushed to the tracker. */
    class AdEventLog {
        /**
         * Each entry is an action name with its parameter map; the list is also the lock for every
         * access to it.
         */
        private val pending = ArrayList<Pair<String, Map<String, Any>>>()

        fun log(action: String, params: Map<String, Any>) {
            // Takes the same lock as flush, so an add can't land between flush's copy and its
            // clear.
            synchronized(pending) { pending.add(action to params) }
        }

        /**
         * refresh and reset discard nothing; both send the pending events on, as flush does.
         */
        fun refresh() = flush()

        fun reset() = flush()

        fun flush() {
            // Copies and clears under the lock, then reports outside it, so events logged
            // meanwhile wait for the next flush.
            val events = synchronized(pending) { pending.toList().also { pending.clear() } }
            for ((action, params) in events) {
                // Each event goes out with an empty message, a time of 0 and needReportPrevious
                // false.
                Tracker.record(action, "", 0L, params, false)
            }
        }
    }

    companion object {
        /**
         * Built with the companion, so getInstance and get always return this same object.
         */
        private val instance = AppGlobals()
        private val timer = Timer()

        /**
         * JvmField exposes adEventLogger to Java as a plain static field.
         */
        @JvmField
        val adEventLogger = AdEventLog()

        @JvmStatic
        fun getInstance(): AppGlobals = instance

        @JvmStatic
        fun get(): AppGlobals = instance

        @JvmStatic
        fun install(application: Application) {
            // A later call replaces the stored application.
            instance.app = application
        }

        @JvmStatic
        fun timer(): Timer = timer

        /** The ad event log (adEventLogger). */
        @JvmStatic
        fun recorder(): AdEventLog = adEventLogger

        /**
         * The action name is the enum constant's name in lower case, so a constant named CLICK is
         * logged as click.
         */
        @JvmStatic
        fun logAdEvent(
            type: ActionType, uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String,
            waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, requestId: String
        ) {
            adEventLogger.log(
                type.name.lowercase(),
                mapOf(
                    "uuid" to uuid, "slotId" to slotId, "modelId" to modelId, "platformId" to platformId,
                    "adId" to adId, "waterfallPlatformId" to waterfallPlatformId, "waterfallId" to waterfallId,
                    "price" to price, "result" to result, "timeLength" to timeLength, "requestId" to requestId
                )
            )
        }

        /**
         * Logs under the fixed name ad_result_empty with only the five ids.
         */
        @JvmStatic
        fun logAdResultEmpty(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String) {
            adEventLogger.log(
                "ad_result_empty",
                mapOf("uuid" to uuid, "slotId" to slotId, "modelId" to modelId, "platformId" to platformId, "adId" to adId)
            )
        }

        /**
         * Carries type and content instead of a result code and time length, and has no request
         * id.
         */
        @JvmStatic
        fun logAdResult(
            uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int,
            waterfallId: String, price: Int, type: Int, content: String
        ) {
            adEventLogger.log(
                "ad_result",
                mapOf(
                    "uuid" to uuid, "slotId" to slotId, "modelId" to modelId, "platformId" to platformId,
                    "adId" to adId, "waterfallPlatformId" to waterfallPlatformId, "waterfallId" to waterfallId,
                    "price" to price, "type" to type, "content" to content
                )
            )
        }

        /**
         * Only slot, platform, ad id and price; there is no uuid or request id.
         */
        @JvmStatic
        fun logValueReport(slotId: Int, platformId: Int, adId: String, price: Int) {
            adEventLogger.log("ad_value", mapOf("slotId" to slotId, "platformId" to platformId, "adId" to adId, "price" to price))
        }

        @JvmStatic
        fun logAdError(
            uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int,
            code0: Int, code1: Int, message: String, requestId: String
        ) {
            // platformAdId is stored under the key adId, the key the other events use.
            adEventLogger.log(
                "ad_error",
                mapOf(
                    "uuid" to uuid, "slotId" to slotId, "modelId" to modelId, "platformId" to platformId,
                    "adId" to platformAdId, "price" to price, "code0" to code0, "code1" to code1,
                    "message" to message, "requestId" to requestId
                )
            )
        }
    }
}
