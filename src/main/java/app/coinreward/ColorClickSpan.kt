/*
 * Keeps the base span's color while making a click on the span do nothing.
 */
package app.coinreward

import android.view.View
import app.widget.ColorSpan

class ColorClickSpan(color: Int) : ColorSpan(color) {

    override fun onClick(view: View) {
    }

}
