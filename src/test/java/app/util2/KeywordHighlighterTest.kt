/*
 * Reads back the ForegroundColorSpans the highlighter sets, as start and end pairs, and checks
 * their positions and that the text itself is unchanged.
 */
package app.util2

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeywordHighlighterTest {

    /**
     * Each pair is the span's start and its exclusive end.
     */
    private fun spans(text: android.text.SpannableString) =
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) }

    @Test
    fun colorsTheKeywordWhereItStands() {
        val text = KeywordHighlighter.highlightKeyword("from Beijing to Shanghai", "Shanghai", Color.RED)
        // In "from Beijing to Shanghai", "Shanghai" starts after "from Beijing to ", which is 16
        // characters, and its 8 letters end at 24.
        assertEquals(listOf(16 to 24), spans(text))
        assertEquals("from Beijing to Shanghai", text.toString())
    }

    @Test
    fun leavesTextUncoloredForAMissingOrEmptyKeyword() {
        assertEquals(emptyList<Pair<Int, Int>>(), spans(KeywordHighlighter.highlightKeyword("Beijing", "Xi'an", Color.RED)))
        assertEquals(emptyList<Pair<Int, Int>>(), spans(KeywordHighlighter.highlightKeyword("Beijing", "", Color.RED)))
    }

    @Test
    fun colorsEachListedKeywordThatOccurs() {
        val text = KeywordHighlighter.highlightKeywords("G101 Beijing Shanghai", listOf("G101", "Wuhan", "Shanghai"), Color.BLUE)
        // Spans are compared as a set, since their order isn't checked. "G101" gives 0 to 4;
        // "Shanghai" follows "G101 Beijing " at 13 and ends at 21. "Wuhan" doesn't occur, so it
        // adds nothing.
        assertEquals(setOf(0 to 4, 13 to 21), spans(text).toSet())
        assertEquals(emptyList<Pair<Int, Int>>(), spans(KeywordHighlighter.highlightKeywords("G101", null, Color.BLUE)))
    }
}
