/*
 * Shows a dialog that reports a video count and lets the user confirm, cancel or skip. initViews
 * reads the count from VideoStats, fills a highlighted text line only when the count is positive,
 * wires the three buttons and starts a looping scale pulse. Every button reports an event and
 * dismisses the dialog, and only confirm then runs the onConfirm callback, which the caller
 * assigns after newInstance. The pulse animator is tied to the view lifecycle so it is cancelled
 * when the view is destroyed.
 */
package app.checkin

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.util2.AppSettings
import databinding.DialogVideoCountBinding
import com.b.w.mobile.ui.core.R
import decoder.Strings
import video.VideoStats

class VideoCountDialog : BaseBindingDialogFragment<DialogVideoCountBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): VideoCountDialog = VideoCountDialog()
    }

    /**
     * Defaults to a no-op, so confirming before a caller sets it only reports the event and closes
     * the dialog.
     */
    var onConfirm: () -> Unit = {}


    override fun getEventName() = Strings.codec("", "")

    override fun initViews() {
        binding.animationView.setImageAssetsFolder(Strings.codec("", ""))
        binding.animationView.setAnimation(Strings.codec("", ""))

        val videoCnt = VideoStats.getVideoCount()
        if (videoCnt > 0) {
            showVideoCount(videoCnt, requireContext())
        } else {
            // For a zero or negative count no number is formatted and the text view is hidden
            // instead.
            AppSettings.setInvisible(binding.countText)
        }

        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.skipButton.setOnClickListener(::onSkipClick)

        startPulseAnimation()
    }

    fun startPulseAnimation() {
        // Keyframes go from full size down to 0.8 and back over 600 ms, so at about 300 ms the
        // scale is 0.8, and the cycle then restarts with no end.
        ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                binding.pulseView.scaleX = scale
                binding.pulseView.scaleY = scale
            }
            start()
            // viewLifecycleOwner requires a created view, so this must run after the view exists.
            // Without the observer, the infinite animator would keep updating pulseView after the
            // view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) cancel()
            })
        }
    }

    private fun onCancelClick(view: View) {
        EventReporter.trackEvent(Strings.codec("", ""))
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        EventReporter.trackEvent(Strings.codec("", ""))
        // dismiss runs before the callback, so onConfirm executes while the dialog is already
        // closing.
        dismiss()
        onConfirm()
    }

    private fun onSkipClick(view: View) {
        EventReporter.trackEvent(Strings.codec("", ""))
        dismiss()
    }


    fun showVideoCount(videoCnt: Int, context: Context) {
        // The count is passed in as a string, and the same text must appear in the result for the
        // first span to find it.
        val text = String.format(Strings.codec("", ""), videoCnt.toString())
        val numText = "$videoCnt"
        val highlightText = Strings.codec("", "")

        val numTextColorSpan = ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                R.color.text_highlight,
                context.theme
            )
        )
        // This uses the same color as the first span but needs its own instance, because calling
        // setSpan again with an attached span object only moves it.
        val highlightTextColor = ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                R.color.text_highlight,
                context.theme
            )
        )

        val spannableString = SpannableString(text).apply {
            // Each span covers the first match that indexOf finds. Both pieces must be present,
            // because a start of -1 would give setSpan an invalid range.
            val numTextStart = text.indexOf(numText)
            val highlightTextStart = text.indexOf(highlightText)
            setSpan(
                numTextColorSpan, numTextStart, numTextStart + numText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                highlightTextColor, highlightTextStart, highlightTextStart + highlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        binding.countText.text = spannableString

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = DialogVideoCountBinding.inflate(inflater, container, false)
}
