/*
 * Estimates server time as an offset from the device clock, and formats times and durations.
 * refreshIfStale reads a cached reply from a store and parses it with parseResponse. A reply with
 * a timestamp in seconds resets the offset. Until then the offset is zero, so elapsedMillis
 * returns plain device time.
 */
package app.response

import Strings.StringUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.store.Stores
import app.store.reader.FlowReader
import androidx.lifecycle.ProcessLifecycleOwner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object Clock {
    /**
     * Last synced server time in milliseconds; refreshIfStale compares it with elapsedMillis to
     * decide whether a new read is due.
     */
    private var lastSyncElapsed = 0L

    private var baseTimeMillis = 0L
    /**
     * Thirty minutes in milliseconds, 1,800,000.
     */
    const val REFRESH_INTERVAL = 30 * 60 * 1000
    val dateFormat = SimpleDateFormat(StringUtils.decode("", ""), Locale.CHINA)
    val tag = StringUtils.decode("", "")
    fun elapsedMillis(): Long = System.currentTimeMillis() - baseTimeMillis

    // The other names that callers give the server time
    fun currentTimeMillis(): Long = elapsedMillis()
    fun getElapsedMillis(): Long = elapsedMillis()

    val instance: Clock get() = this

    @Suppress("PropertyName")
    val Clock: Clock get() = this

    /**
     * Splits a second count into hours, minutes and seconds, so 3725 gives 1, 2 and 5.
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringUtils.decode("", ""), h, m, s)
    }

    fun formatNow(): String = dateFormat.format(Date())
    fun weekdayName(time: Long): String = run {
        // Uses the device's default time zone; a day value outside the seven cases gives an empty
        // string.
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        when (cal.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY    -> StringUtils.decode("", "")
            Calendar.MONDAY    -> StringUtils.decode("", "")
            Calendar.TUESDAY   -> StringUtils.decode("", "")
            Calendar.WEDNESDAY -> StringUtils.decode("", "")
            Calendar.THURSDAY  -> StringUtils.decode("", "")
            Calendar.FRIDAY    -> StringUtils.decode("", "")
            Calendar.SATURDAY  -> StringUtils.decode("", "")
            else               -> ""
        }
    }

    /**
     * Builds a new formatter with the default locale on each call.
     */
    fun formatTime(time: Long, pattern: String?): String {
        val m = Date(time)
        return SimpleDateFormat(pattern).format(m)
    }

    fun refreshIfStale(ignoreInterval: Boolean = false) {
        if (elapsedMillis() - lastSyncElapsed > REFRESH_INTERVAL || ignoreInterval) {
            val owner = ProcessLifecycleOwner.get()
            // launch returns at once, so the offset only changes later, when the store emits.
            ScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
                val store = Stores.appReactive(StringUtils.decode("", ""))
                val type = TypeTokens.of(String::class.java)
                FlowReader.read(store, type)
                    .catch {  }
                    .collect { cached ->
                        // a reply without a timestamp (an error) leaves the clock as it is
                        val timestamp = parseResponse(cached)?.data?.timestamp ?: return@collect
                        lastSyncElapsed = timestamp * 1000
                        // A timestamp of 1,000 s read when the device shows 1,005,000 ms gives an
                        // offset of 5,000, and elapsedMillis then returns device time minus 5,000.
                        baseTimeMillis =
                            System.currentTimeMillis() - timestamp * 1000
                    }
            }
        }
    }
}

// The other names that callers give the server clock
typealias ServerTime = Clock
typealias SyncClock = Clock
typealias SyncTime = Clock
typealias SyncTimer = Clock
typealias SyncTimes = Clock
typealias SyncTracker = Clock
typealias TimeHelper = Clock
typealias TimeSource = Clock
typealias TimeTracker = Clock
typealias Timer = Clock
