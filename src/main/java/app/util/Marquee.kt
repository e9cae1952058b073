package app.util

import android.text.TextUtils
import android.widget.TextView

/** Scrolls the view's text along as a marquee. */
fun applyMarquee(view: TextView) {
    view.isSingleLine = true
    view.ellipsize = TextUtils.TruncateAt.MARQUEE
    view.marqueeRepeatLimit = -1
    view.isSelected = true
}
