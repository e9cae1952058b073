/*
 * Each animation frame formats the animator's current value with the given pattern and writes it
 * to the TextView.
 */
package app.widget

import android.animation.ValueAnimator
import android.widget.TextView

class CountUpdateListener(private val view: TextView, private val format: String) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val formatValue = String.format(format, animation.animatedValue)
        view.text = formatValue
    }
}
