package time

import java.util.Calendar

object CalendarHelper {
    /** A calendar at [timestamp], moved by [amount] of [field]. */
    @JvmStatic
    fun calendarOf(timestamp: Long, field: Int, amount: Int): Calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp
        add(field, amount)
    }
}
