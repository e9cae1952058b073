/*
 * Keeps check-in state in AppPrefs: a cycle expiry time, a string of signed day numbers, a daily
 * repair counter and an accumulated total, plus a lazily built per-day cost table and text
 * helpers. startNewCycle writes the expiry that isExpired and daysUntilExpire read, and the last
 * sign time that daysSinceLastVisit reads. recordSignDay appends to the string that signedDays
 * parses. consumeRepair stamps the date that remainingRepairs compares against to bring the count
 * back to 9 on a new calendar day.
 */
package app.checkin

import prefs.AppPrefs
import ZenmeTix.StringUtils
import logging.AdLogs
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.util2.startOfDay
import java.util.Calendar

object CheckInUtils {

    private val TOTAL_KEY = StringUtils.process("", "")
    private val LAST_SIGN_TIME_KEY = StringUtils.process("", "")
    private val EXPIRE_TIME_KEY = StringUtils.process("", "")
    private val MONEY_KEY = StringUtils.process("", "")
    private val SIGN_RECORD_KEY = StringUtils.process("", "")
    private val RESET_DATE_KEY = StringUtils.process("", "")
    private val REPAIR_KEY = StringUtils.process("", "")
    private val ACCUMULATED_KEY = StringUtils.process("", "")
    private val LAST_VISIT_KEY = StringUtils.process("", "")

    private const val MAX_DAYS = 70
    private const val TOTAL_BUDGET = 9900
    private const val FIRST_COST = 7990
    private const val MILLIS_PER_DAY: Long = 86400000

    // First call: build the table
    // Subsequent calls: served from cache
    val costTable: Map<Int, Int> by lazy {
        val list = mutableListOf<Int>()
        for (day in 0..MAX_DAYS) {
            val spentTime = list.sum()
            // Day 0 costs FIRST_COST; later days split what is left of TOTAL_BUDGET by the step
            // size, e.g. day 1 gives (9900-7990)/5 = 382 and day 2 gives (9900-8372)/5 = 305; once
            // the budget is used up the result is floored to 1.
            val cost = (if (list.size < 1) {
                FIRST_COST
            } else {
                (TOTAL_BUDGET - spentTime) / stepSizeOf(day)
            }).coerceAtLeast(1)

            list += cost

            AdLogs.AdLogger.log(StringUtils.process("", "") + day + StringUtils.process("", "")
                + ((spentTime + cost) / 100.0f) + StringUtils.process("", "")
                + (cost / 100.0f))
        }

        // Keys run 0..MAX_DAYS, so the map holds 71 entries.
        list.mapIndexed { index, value -> index to value }.toMap()
    }

    fun remainingFor(add: Long): Long {
        // Adds to the stored running total, persists it and returns the new sum.
        val total = AppPrefs.get().getLong(ACCUMULATED_KEY, 0) + add
        AppPrefs.get().putLong(ACCUMULATED_KEY, total)
        return total
    }

    fun recordSignDay(day: Int) {
        // Appends the number's text to the record string with no separator.
        val records = AppPrefs.get().getString(SIGN_RECORD_KEY, "") + day
        AppPrefs.get().putString(SIGN_RECORD_KEY, records)
    }

    fun consumeRepair() {
        // A new day makes remainingRepairs report 9, so the first repair that day stores 8; the
        // count never goes below 0.
        var repairs = remainingRepairs() - 1
        if (repairs < 0) {
            repairs = 0
        }
        AppPrefs.get().putInt(REPAIR_KEY, repairs)
        // Stamping today makes later calls on the same day read the stored count instead of the
        // reset value.
        AppPrefs.get().putLong(RESET_DATE_KEY, System.currentTimeMillis())
    }

    fun canSign(): Boolean {
        return AppPrefs.get().getInt(REPAIR_KEY, 9) > 0
    }

    fun isExpired(): Boolean {
        val expireTime = AppPrefs.get().getLong(EXPIRE_TIME_KEY, 0)
        // Zero means no cycle has been started, which counts as not expired.
        if (expireTime == 0L) {
            return false
        }
        return expireTime <= System.currentTimeMillis()
    }

    fun daysUntilExpire(): Int {
        val expireTime = AppPrefs.get().getLong(EXPIRE_TIME_KEY, 0)
        if (expireTime == 0L) {
            return 6
        }
        val now = System.currentTimeMillis()
        val remaining = expireTime - now
        // Anything under a full day counts as 0; otherwise whole days are floored, so 2.5 days
        // left gives 2.
        if (remaining <= 0 || remaining < MILLIS_PER_DAY) {
            return 0
        }
        return (remaining / MILLIS_PER_DAY).toInt()
    }

    fun costOf(time: Int): Int {
        // Days outside 0..70 fall back to a cost of 1.
        val cost = costTable[time] ?: 1
        AdLogs.AdLogger.log(StringUtils.process("", "") + time + StringUtils.process("", "") + cost)
        return cost
    }

    fun canRepair(): Boolean {
        return remainingRepairs() > 0
    }

    fun remainingRepairs(): Int {
        val resetDate = AppPrefs.get().getLong(RESET_DATE_KEY, 0)
        val repairs = AppPrefs.get().getInt(REPAIR_KEY, 9)
        // The default reset date of 0 counts as a past day, so a fresh install reports 9.
        if (isDayPassed(resetDate)) {
            return 9
        }
        return repairs
    }

    fun resetRepairs() {
        AppPrefs.get().putInt(REPAIR_KEY, 9)
    }

    fun isDayPassed(pre: Long): Boolean {
        val preDate = Calendar.getInstance()
        preDate.timeInMillis = pre

        val currentDate = Calendar.getInstance()

        // Compares calendar year, then day of year, in the default time zone; a timestamp later
        // than now gives false.
        return when {
            currentDate.get(Calendar.YEAR) > preDate.get(Calendar.YEAR) -> true
            currentDate.get(Calendar.YEAR) == preDate.get(Calendar.YEAR) -> currentDate.get(Calendar.DAY_OF_YEAR) > preDate.get(Calendar.DAY_OF_YEAR)
            else -> false
        }
    }

    fun startNewCycle() {
        val now = System.currentTimeMillis()
        AppPrefs.get().putLong(LAST_SIGN_TIME_KEY, now)
        // The expiry is seven days ahead, passed through startOfDay.
        val expire = now + 7 * 24 * 60 * 60 * 1000L
        val expireTime = startOfDay(expire)
        AppPrefs.get().putLong(EXPIRE_TIME_KEY, expireTime)
    }

    fun signedDays(): List<Int> {
        val records = AppPrefs.get().getString(SIGN_RECORD_KEY, "") ?: return emptyList()
        if (records.isEmpty()) {
            return emptyList()
        }
        val recordList = mutableListOf<Int>()
        // Each character becomes one entry, in append order; digitToInt throws on a non-digit.
        for (char in records) {
            val num = char.digitToInt()
            recordList.add(num)
        }
        return recordList
    }

    fun formatTime(money: Long): String {
        // Scales by 0.01, so 12345 becomes 123.45 before formatting.
        val amount = money * 0.01f
        return java.util.Formatter().format(StringUtils.process("", ""), amount).toString()
    }

    fun daysSinceLastVisit(): Int {
        val now = System.currentTimeMillis()
        val lastVisitTime = AppPrefs.get().getLong(LAST_SIGN_TIME_KEY, 0)
        if (lastVisitTime == 0L) {
            return 0
        }
        if (lastVisitTime > now) {
            return 0
        }
        // Differences are taken between startOfDay values, so only calendar days count, not
        // elapsed hours.
        return ((startOfDay(now) - startOfDay(lastVisitTime)) / MILLIS_PER_DAY).toInt()
    }

    private fun stepSizeOf(time: Int): Int = when {
        time > 10 -> 15
        time > 5 -> 10
        else -> 5
    }

    fun highlightText(context: Context, colorRes: Int, srcContent: String, targetText: String): SpannableString {
        val color = ResourcesCompat.getColor(context.resources, colorRes, context.theme)
        val secondSpan = ForegroundColorSpan(color)
        val content = SpannableString(srcContent)
        // The span covers the first occurrence of targetText, which is expected to appear in
        // srcContent.
        val textIndex = srcContent.indexOf(targetText)
        content.setSpan(secondSpan, textIndex, textIndex + targetText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return content
    }
}
