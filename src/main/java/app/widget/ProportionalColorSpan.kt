/*
 * Span that scales the text size by a factor and sets a colour for the text it covers.
 */
package app.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.ColorInt

/**
 * 色彩比例范围
 *
 * 此类继承自{@link MetricAffectingSpan}
 */
open class ProportionalColorSpan(
        /**
         * 比例
         */
        val proportion: Float,
        /**
         * 色彩
         */
        @ColorInt val color: Int
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        // Measurement uses the same factor, so layout width matches the drawn size. For example,
        // 0.5 turns 32px into 16px.
        paint.textSize *= proportion
        paint.color = color
        paint.isUnderlineText = false
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.textSize *= proportion
    }

}
