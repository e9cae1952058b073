/*
 * Same shape as HighlightSpan, but public; the constructor color goes straight to ColorSpan.
 */
package app.coinreward

import android.view.View

/**
 * 自定义点击 span，只设置文本颜色。
 */
class LinkSpan(color: Int) : app.widget.ColorSpan(color) {
    override fun onClick(widget: View) {
        // 不处理点击
    }
}
