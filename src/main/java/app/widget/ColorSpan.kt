/*
 * Clickable text span that recolours its text and removes the link underline; subclasses supply
 * onClick.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorSpan(val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
