/*
 * Builds its back label and title in code, with the title taking the width the label leaves. The
 * back label closes the activity only after setup, or one of its aliases setupLayout and showBack,
 * has been called.
 */
package app.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import neo.android.ctscroge.tjb.R

/** A screen's top bar: a back button that closes the screen, and the screen's title. */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backView = TextView(context).apply {
        setText(R.string.title_bar_back)
        // Padding is given in raw pixels, not dp.
        setPadding(32, 24, 32, 24)
    }

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        textSize = 17f
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the title fill the rest of the row.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Lets the back button close the screen that shows the bar. */
    fun setup() {
        // Does nothing when the context is not an Activity itself, for example when a
        // ContextWrapper wraps it.
        backView.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setupLayout() = setup()

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setTitleRes(@StringRes resId: Int) = setTitle(resId)

    fun showBack() = setup()

    /**
     * Colours both texts, so the back label matches the title.
     */
    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
        backView.setTextColor(color)
    }
}
