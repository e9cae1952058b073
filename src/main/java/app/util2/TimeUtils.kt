/*
 * Extension functions on a millisecond timestamp that format durations and dates, snap a time to
 * the start of its day, hour or minute, shift it by hours or years, and read its week of year.
 * Every function works on its own Calendar or formatter, so no call changes state that another
 * call reads.
 */
package app.util2

import ResourceLoader.CalendarHelper
import Strings.StringUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JvmField
val DECODED_TEXT_PRIMARY: String = StringUtils.decode("", "")

@JvmField
val DECODED_TEXT_SECONDARY: String = StringUtils.decode("", "")

@JvmField
val DECODED_TEXT_TERTIARY: String = StringUtils.decode("", "")

/**
 * Hours are not wrapped, while minutes and seconds are taken modulo 60. For example, 90,061,000 ms
 * gives hour 25, minute 1 and second 1.
 */
fun Long.formatDuration(): String {
    val hour = TimeUnit.MILLISECONDS.toHours(this)
    val minute = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val second = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return String.format(StringUtils.decode("", ""), hour, minute, second)
}

fun Long.startOfDay(): Long {
    // The lower fields are zeroed here after the helper call, so the result is midnight in that
    // Calendar's time zone.
    var calendar = CalendarHelper.truncate(this, Calendar.DATE, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.startOfHour(): Long {
    var calendar = CalendarHelper.truncate(this, Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.addHours(gap: Int): Long {
    var calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Calendar.HOUR is the 12-hour field, but add() on it still moves the instant by whole hours
    // and rolls the day over when needed.
    calendar.add(Calendar.HOUR, gap)
    return calendar.timeInMillis
}

fun Long.startOfMinute(): Long {
    var calendar = CalendarHelper.truncate(this, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Long.weekOfYear(): Int {
    var calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // WEEK_OF_YEAR follows the default locale's first day of the week and its minimal days, so the
    // same instant can give different numbers on different devices.
    return calendar.get(Calendar.WEEK_OF_YEAR)
}

fun Long.addYears(gap: Int): Long {
    var calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    // Adding one year to Feb 29 gives Feb 28, because Calendar.add pins the day to the last day of
    // the target month.
    calendar.add(Calendar.YEAR, gap)
    return calendar.timeInMillis
}

/**
 * Each call builds a new SimpleDateFormat with a fixed locale and the default time zone.
 */
fun Long.formatDate(pattern: String) =
    SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))!!
