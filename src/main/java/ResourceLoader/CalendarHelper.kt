package ResourceLoader

import java.util.Calendar

object CalendarHelper {
    /** A calendar at [timestamp], moved by [amount] of [field]; the callers clear the smaller fields. */
    @JvmStatic
    fun truncate(timestamp: Long, field: Int, amount: Int): Calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
        add(field, amount)
    }
}
