package widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

/** The title bar over a full-screen page. */
class HeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Asks for the window insets again once the page has moved the bar below the status bar. */
    fun applyInsets() = ViewCompat.requestApplyInsets(this)
}
