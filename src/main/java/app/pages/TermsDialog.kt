/*
 * Builds a bottom-centred agree/disagree dialog on BaseBindingFragment whose message carries
 * clickable coloured spans for the terms and privacy phrases. setupLinks locks cancelling,
 * attaches each span only when its phrase occurs in the message, and puts the result into the
 * ResourceLoader text view. Button taps reach onClick, which disables the tapped button, calls
 * onAgreeClicked or onDisagreeClicked and then dismisses.
 */
package app.pages

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import app.splash.BaseBindingFragment
import app.ui.binding3.TermsDialogBinding
import app.widget.ColorSpan
import com.b.w.mobile.ui.core.R
import animation.AnimationUtils
import decoder.Strings

class TermsDialog : BaseBindingFragment<TermsDialogBinding>(), android.view.View.OnClickListener {

    /**
     * The width comes from the shared dialog_width dimension, while the height wraps its content.
     */
    override fun getWidth(): Int = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL

    /**
     * Read on each access, the margin is the terms_dialog_bottom_margin dimension truncated to
     * whole pixels.
     */
    override val bottomMargin: Int
        get() = resources.getDimension(R.dimen.terms_dialog_bottom_margin).toInt()

    override fun onCreateBinding(inflater: android.view.LayoutInflater, container: ViewGroup?): TermsDialogBinding {
        return TermsDialogBinding.inflate(inflater, container, false)
    }

    override fun setupLinks() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        val messageText = getString(neo.android.ctscroge.tjb.R.string.terms_dialog_message)
        val spannableString = android.text.SpannableString(messageText)
        
        val termsText = getString(neo.android.ctscroge.tjb.R.string.terms_link_text)
        // A phrase absent from the message is skipped, since an indexOf of -1 would make setSpan
        // throw.
        if (spannableString.contains(termsText)) {
            val termsColor = Color.parseColor(Strings.decode("", ""))
            val termsSpan = object : ColorSpan(termsColor) {
                override fun onClick(widget: android.view.View) {
                    showPrivacyDialog()
                }
            }
            // When the phrase appears several times, only the first match gets a span.
            val start = spannableString.indexOf(termsText)
            val end = spannableString.indexOf(termsText) + termsText.length
            spannableString.setSpan(termsSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyText = getString(neo.android.ctscroge.tjb.R.string.privacy_link_text)
        if (spannableString.contains(privacyText)) {
            val privacyColor = Color.parseColor(Strings.decode("", ""))
            val privacySpan = object : ColorSpan(privacyColor) {
                override fun onClick(widget: android.view.View) {
                    showTermsDialog()
                }
            }
            val start = spannableString.indexOf(privacyText)
            val end = spannableString.indexOf(privacyText) + privacyText.length
            spannableString.setSpan(privacySpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The movement method must be set for the spans to receive taps.
        binding.ResourceLoader.movementMethod = LinkMovementMethod.getInstance()
        binding.ResourceLoader.highlightColor = Color.TRANSPARENT
        binding.ResourceLoader.text = spannableString
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        
        // The positive button's animation is started here, once the links and listeners are set
        // up.
        AnimationUtils.animateViews(binding.positiveButton).start()
    }

    override fun onClick(v: android.view.View?) {
        when (v) {
            binding.positiveButton -> {
                // Clicks are disabled before the callback so that a double tap cannot agree or
                // disagree twice.
                v?.isClickable = false
                onAgreeClicked()
                dismissAllowingStateLoss()
            }
            binding.negativeButton -> {
                v?.isClickable = false
                onDisagreeClicked()
                dismissAllowingStateLoss()
            }
        }
    }
}
