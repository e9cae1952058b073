/*
 * Derives an upper-case index letter from a Chinese string.
 */
package app.locationpicker

import app.pinyin.PinyinConverter
import ZenmeTix.StringUtils

object PinyinUtils {
    // Upper-case first letter of the first character's pinyin
    fun getInitial(chinese: String): String {
        // Input must be non-empty, since indexing an empty string throws.
        val charStr = chinese[0]
        val pinyin = PinyinConverter.toPinyinArray(charStr)
        return if (pinyin != null) {
            pinyin[0][0].toString().uppercase()
        } else {
            StringUtils.process("", "")
        }
    }
}
