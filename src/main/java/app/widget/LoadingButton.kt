/*
 * Button that draws itself through a LoadingDrawable used as its background. Touches and enabled
 * changes move the drawable between states 1, 2 and 3. startLoading and stopLoading run its
 * animation, and disabling or hiding the button stops it.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoadingButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Initialised only after the superclass constructor finishes, so overrides called earlier see
     * no drawable yet.
     */
    @JvmField
    var loadingDrawable = LoadingDrawable()

    init {
        initStyle()
    }

    // Drawable states: 1 = normal, 2 = pressed, 3 = disabled
    fun initStyle() {
        background = loadingDrawable
        // The starting state follows the enabled flag as it stands after the superclass setup.
        loadingDrawable.setLoadingState(if (isEnabled) 1 else 3)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
    }

    fun startLoading() {
        loadingDrawable.start()
    }

    fun stopLoading() {
        loadingDrawable.stop()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            // Only ACTION_UP returns to normal. Every other action, or a null event, shows
            // pressed.
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                loadingDrawable.setLoadingState(1)
            } else {
                loadingDrawable.setLoadingState(2)
            }
        }
        return super.onTouchEvent(event)
    }

    // May be called from the super constructor before the drawable is assigned
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        loadingDrawable ?: return
        if (enabled) {
            loadingDrawable.setLoadingState(1)
        } else {
            loadingDrawable.setLoadingState(3)
            // Disabling also halts any running animation, and enabling again does not restart it.
            loadingDrawable.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        loadingDrawable ?: return
        // Only hiding stops a running animation, and becoming visible again does not restart it.
        if (loadingDrawable.isRunning) {
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                loadingDrawable.stop()
            }
        }
    }
}
