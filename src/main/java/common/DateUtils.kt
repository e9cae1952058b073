package common

/** Day arithmetic on the local clock. */
object DateUtils {
    const val DAY = 24 * 60 * 60 * 1000L

    /** The number of the current day since the epoch (local time). */
    fun currentDay(): Long {
        val now = System.currentTimeMillis()
        return (now + java.util.TimeZone.getDefault().getOffset(now)) / DAY
    }
}
