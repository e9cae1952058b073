package app.coinreward

import app.widget.ColorSpan
import android.view.View

class PrivacyClickSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {
    }
}
