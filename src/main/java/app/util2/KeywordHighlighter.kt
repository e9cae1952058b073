/*
 * Wraps text in a SpannableString and gives the first case-sensitive occurrence of one keyword, or
 * of each keyword in a list, a foreground colour.
 */
package app.util2

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {

    /**
     * An empty key returns the text with no spans; only the first match is coloured, so in "abab"
     * with key "ab" only the range 0 to 2 gets a span.
     */
    fun highlightKeyword(desc: String, key: String, textColor: Int): SpannableString {
        if (!TextUtils.isEmpty(key)) {
            val coloredString = SpannableString(desc)

            val wordToSpan = ForegroundColorSpan(textColor)
            val start = coloredString.indexOf(key)
            // Keywords that do not occur in the text are left uncolored
            if (start >= 0) {
                coloredString.setSpan(
                    wordToSpan,
                    start,
                    start + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return coloredString
        }
        return SpannableString(desc)
    }

    /**
     * A null list returns plain text. Each key gets its own span at its first match, so duplicate
     * keys colour the same range again, and an empty key matches at 0 with length zero and colours
     * nothing.
     */
    fun highlightKeywords(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        if (keys != null) {
            val coloredString = SpannableString(desc)
            keys.forEach { key ->
                val wordToSpan = ForegroundColorSpan(textColor)
                val start = coloredString.indexOf(key)
                if (start >= 0) {
                    coloredString.setSpan(
                        wordToSpan,
                        start,
                        start + key.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return coloredString
        }

        return SpannableString(desc)
    }

}
