/*
 * Shows a progress dialog for an elapsed amount read from preferences, out of a 10000 total.
 * setupViews sizes how far the percent label may travel from the screen height, wires the close
 * and confirm buttons, and prints the leftover amount. It then calls startAnimations, which fills
 * the bar and slides the label together over 800 ms. Callers assign onConfirm before the user taps
 * confirm; it runs just before the dialog dismisses.
 */
package app.checkin

import app.prefs.PrefsManager
import app.databinding.ProgressDialogBinding
import app.strings.Strings
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.util.DisplayUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ProgressDialog : BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Read in the property initializer, so the value is fixed when the instance is built and later
     * writes are not seen. It defaults to 7990.
     */
    private val elapsed = PrefsManager.getInstance().getLong(Strings.decode("", ""), 7990L)
    /**
     * With the default 7990 this is 2010.
     */
    private val leftover = 10000L - elapsed
    /**
     * Fallback travel distance, kept only when no context is attached during setupViews.
     */
    private var progressScale = 50f
    var onConfirm: () -> Unit = {}

    override fun getTitle() = Strings.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProgressDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val context = context
        if (context != null) {
            val height = DisplayUtils.screenHeight(context).toFloat()
            val percent = 0.7f
            // For example, a screen 2000 pixels tall gives 1400.
            this.progressScale = height * percent
        }

        binding.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        binding.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventReporter.trackClick(Strings.decode("", ""))
                // The caller's callback runs before the dialog is dismissed, while the fragment is
                // still showing.
                onConfirm()
                dismiss()
            }
        })

        val remainingText = String.format(Strings.decode("", ""), TimeUtils.formatTime(leftover))
        binding.percentText.setText(remainingText)

        startAnimations()
    }

    fun startAnimations() {
        // A zero elapsed skips both animations, so the bar and label keep their layout positions.
        if (elapsed == 0L) return

        // Integer division: 7990 gives 79, and any elapsed under 100 gives 0.
        val targetPercent = (elapsed / 100).toInt()
        val progressAnimator = ValueAnimator.ofInt(0, targetPercent).apply {
            setDuration(800)
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue
                    binding.progressBar.setProgress(value as Int)
                }
            })
        }

        // Moves the percent label along with the progress bar
        val translationValue = progressScale * targetPercent * 0.01f
        // For example, with a scale of 1400 and a target of 79, the label moves 1106 over the same
        // 800 ms as the bar.
        val translationAnimator = ObjectAnimator.ofFloat(
            binding.percentText,
            Strings.decode("", ""),
            0f,
            translationValue
        ).apply {
            setDuration(800)
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {}
            })
        }

        AnimatorSet().apply {
            // Both animators start at the same moment, so the label stays level with the growing
            // bar.
            playTogether(progressAnimator, translationAnimator)
            start()
        }
    }

    companion object {
        @JvmStatic
        fun create() = ProgressDialog()
    }
}
