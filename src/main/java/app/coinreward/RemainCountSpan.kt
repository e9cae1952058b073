/*
 * Used by CoinProgressUpdater for the remaining-count part of the hint; onClick is a no-op.
 */
package app.coinreward

import android.view.View

internal class RemainCountSpan(color: Int) : app.widget.ColorSpan(color) {
    override fun onClick(widget: View) {
        // nothing
    }
}
