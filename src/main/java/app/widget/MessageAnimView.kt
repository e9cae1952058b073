package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The intro of the novice reward dialog: a message and a sub-message that fade in when it plays. */
class MessageAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val message = TextView(context)
    private val subMessage = TextView(context)

    init {
        orientation = VERTICAL
        addView(message)
        addView(subMessage)
        alpha = 0f
    }

    fun setMessage(text: CharSequence) {
        message.text = text
    }

    fun setSubMessage(text: CharSequence) {
        subMessage.text = text
    }

    fun play() {
        animate().alpha(1f).setDuration(300L).start()
    }
}
