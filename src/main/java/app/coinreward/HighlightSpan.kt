/*
 * Passes its color to app.widget.ColorSpan and makes onClick do nothing.
 */
package app.coinreward

import android.view.View

internal class HighlightSpan(color: Int) : app.widget.ColorSpan(color) {
    override fun onClick(widget: View) {
        // nothing
    }
}
