package app.pinyin

import net.sourceforge.pinyin4j.PinyinHelper

/** The pinyin readings of a Chinese character (pinyin4j, tone numbers appended), or null for any other character. */
object PinyinConverter {
    @JvmStatic
    fun toPinyinArray(c: Char): Array<String>? = PinyinHelper.toHanyuPinyinStringArray(c)
}
