/*
 * Span colored through ColorSpan that marks the action part of the progress hint.
 */
package app.coinreward

import app.widget.ColorSpan
import android.view.View

class ActionClickSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {
    }
}
