/*
 * Counts a TextView from one number to another with an accelerating float animator, formatting
 * each frame through CountUpdateListener.
 */
package app.widget

import ZenmeTix.StringUtils
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

fun TextView.animateTextNumber(startNumber: Number = 0f, endNumber: Number, duration: Long) {
    ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat())
        .setDuration(duration)
        .apply {
            // The decimal part of the pattern depends on whether endNumber is a Float.
            val decimal = StringUtils.process(if (endNumber is Float) "" else "", "")
            val format = StringUtils.process("", "") + decimal + "f"
            interpolator = AccelerateInterpolator()
            addUpdateListener(CountUpdateListener(this@animateTextNumber, format))
            start()
        }
}
