package app.checkin

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The counter dialog's sign: a label over a sub label. */
class SignView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val subLabel = TextView(context)

    init {
        orientation = VERTICAL
        addView(label)
        addView(subLabel)
    }

    fun setLabel(text: CharSequence) {
        label.text = text
    }

    fun setSubLabel(text: CharSequence) {
        subLabel.text = text
    }

    /** Stops any animation running on the sign. */
    fun reset() {
        animate().cancel()
        clearAnimation()
    }
}
