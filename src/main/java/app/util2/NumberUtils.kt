/*
 * Extension functions that format, round and test numbers, plus a byte-count formatter and an
 * object that exposes the rounding as static methods. Every format string, regex, base pattern and
 * unit label comes from StringUtils.process. roundDouble, roundTo and NumberFormats all go through
 * the same DecimalFormat path, and NumberUtils and NumberFormatter are just aliases of
 * NumberFormats.
 */
package app.util2

import ZenmeTix.StringUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * 数字转换工具类
 */

/**
 * 一天占用毫秒数
 */
const val DEFAULT_DAY_MILLIS = 86400000L

/**
 * 使用格式化工具简单地格式化数字
 */
fun Float.formatFloat(): String = String.format(StringUtils.process("", ""), this)

/**
 * 使用格式化工具简单地格式化数字
 */
fun Int.formatPercentInt(): String = Formatter().format(StringUtils.process("", ""), 0.01F * this).toString()

/**
 * 使用格式化工具简单地格式化数字
 */
fun Long.formatPercentLong(): String = Formatter().format(StringUtils.process("", ""), 0.01F * this).toString()

/**
 * 使用格式化工具简单地格式化数字
 */
fun Double.formatDouble(): String = Formatter().format(StringUtils.process("", ""), this).toString()

/**
 * 按指定舍入模式保留到指定精确度
 */
fun Float.roundFloat(scale: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Float {
    // One optional digit '#' is appended per unit of scale; a scale of zero or less leaves the
    // base pattern as it is, because 1..scale is then empty.
    var pattern = StringUtils.process("", "")
    for (i in 1..scale) pattern += "#"
    // Locale.ROOT symbols keep the output independent of the device locale so that toFloat can
    // parse it back; the default FLOOR mode rounds toward negative infinity.
    return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ROOT)).apply {
        this.roundingMode = roundingMode
    }.format(this).toFloat()
}

/**
 * 按指定舍入模式保留到指定精确度
 */
fun Double.roundDouble(scale: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Double {
    var pattern = StringUtils.process("", "")
    for (i in 1..scale) pattern += "#"
    return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ROOT)).apply {
        this.roundingMode = roundingMode
    }.format(this).toDouble()
}

/**
 * 是否存在小数部分
 */
fun Float.hasFraction() = this % 1 != 0F

/**
 * 是否匹配正则
 */
fun String.matchesPattern(): Boolean {
    return Regex(StringUtils.process("", "")).matches(this)
}

/**
 * 格式化字节计数
 */
fun Long.formatBytes(): String {
    // Zero and negative counts return early, which also keeps log10 away from non-positive input.
    if (this <= 0) return StringUtils.process("", "")
    val units = arrayOf(
        StringUtils.process("", ""),
        StringUtils.process("", ""),
        StringUtils.process("", ""),
        StringUtils.process("", ""),
        StringUtils.process("", "")
    )
    val k = 1024.0
    // log picks the unit index as the whole power of 1024 at or below the value: 1536 gives about
    // 1.06, so index 1 and 1536/1024 = 1.5.
    val log = (log10(this.toDouble()) / log10(k)).toInt()
    return String.format(StringUtils.process("", ""), this / k.pow(log), units[log])
}

/** The rounding above as an object, under the names that the wallet's callbacks call it by. */
object NumberFormats {
    @JvmStatic
    fun roundDouble(value: Number, scale: Int): Double = value.toDouble().roundDouble(scale)

    /**
     * Always uses a scale of 1, so one '#' is added to the pattern.
     */
    @JvmStatic
    fun formatDoubleRounded(value: Number): Double = roundDouble(value, 1)
}

/** The rounding above on any number (the check-in dialog's cash amount). */
fun Number.roundTo(scale: Int): Double = toDouble().roundDouble(scale)

typealias NumberUtils = NumberFormats
typealias NumberFormatter = NumberFormats
