/*
 * Vertically centres the text by wrapping whatever setText receives in a SpannableStringBuilder
 * that carries one LineHeightSpan covering all of it. The span resizes each line's ascent and
 * descent from the pixel bounds of the whole text. When the text is too tall to centre, it pins
 * the text to the top or bottom of the font box instead.
 */
package app.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Helper View for display Text when the font contain padding
 */
open class CenteredTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // Font padding is turned off so line height comes only from the metrics the span sets.
        includeFontPadding = false
    }

    fun CharSequence?.centerLineHeight(): SpannableStringBuilder? {
        if (this == null) {
            return null
        }

        return SpannableStringBuilder(this).apply {
            setSpan(object : LineHeightSpan {
                override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
                    val bounds = Rect()
                    // Bounds cover the whole text, not just start..end, so every line gets the
                    // same sizing.
                    paint.getTextBounds(text.toString(), 0, text.length, (bounds))

                    val spanHeight = fm.descent - fm.ascent
                    // The ink height is never less than textSize.
                    val viewHeight = Math.max(textSize.toInt(), (bounds.bottom - bounds.top))
                    val fontTopOffset = Math.abs(fm.ascent - bounds.top)
                    val fontBottomOffset = fm.descent - bounds.bottom
                    val focusTextOffset = Math.min(fontTopOffset, fontBottomOffset)

                    // Example: ascent -30, descent 10, bounds -20..5, textSize 20 give spanHeight
                    // 40, viewHeight 25, offsets 10 and 5, diff 7. Since 7 is not below 5, the
                    // else branch sets descent to 5 and ascent to -20.
                    val diff = (spanHeight - viewHeight) / 2
                    if (diff < focusTextOffset) {
                        // 如果文本范围在font之间可以放下，就居中文本
                        fm.ascent += diff
                        fm.descent -= diff
                    } else if (fontTopOffset < fontBottomOffset) {
                        // 如果font顶部空白小于底部，改为将文本贴近顶部居上放置
                        fm.ascent = bounds.top
                        fm.descent = fm.ascent + viewHeight
                    } else {
                        // 如果font顶部空白不小于底部，改为将文本贴近底部靠下放置
                        fm.descent = bounds.bottom
                        fm.ascent = fm.descent - viewHeight
                    }
                }
            }, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text stays null. Other text is copied into a new builder, so the caller's
        // CharSequence is not modified.
        super.setText(text.centerLineHeight(), type)
    }

}
