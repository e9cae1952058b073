package app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The amount display of the reward dialogs: they first set the amount's digits as zeros without rolling
 * (setText(text, false)), then the amount, rolling up to it (setText(text, true)).
 */
class NumberRollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setText(text: CharSequence, roll: Boolean) {
        val target = text.toString().toFloatOrNull()
        if (!roll || target == null) {
            setText(text)
            return
        }
        val decimals = text.toString().substringAfter('.', "").length
        ValueAnimator.ofFloat(0f, target).setDuration(800L).apply {
            addUpdateListener { setText(String.format(Locale.US, "%.${decimals}f", it.animatedValue as Float)) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = setText(text)
            })
        }.start()
    }

    fun setValue(text: CharSequence, roll: Boolean) = setText(text, roll)
}
