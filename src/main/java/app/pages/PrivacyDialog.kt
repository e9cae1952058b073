/*
 * Shows a non-cancelable consent dialog anchored to the bottom centre of the screen, with a
 * message whose terms and privacy phrases become tappable coloured spans. Setup happens in
 * setupLinks, which builds the spanned text and wires both buttons to this class's onClick. A tap
 * on either button first disables that button, then runs its confirm or cancel callback, then
 * dismisses the dialog.
 */
package app.pages

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import app.splash.SplashDialog
import app.ui.binding3.PrivacyDialogBinding
import app.widget.ColorSpan
import com.b.w.mobile.ui.core.R
import animation.AnimationUtils
import decoder.Strings

class PrivacyDialog : SplashDialog<PrivacyDialogBinding>(), android.view.View.OnClickListener {

    /**
     * Converting the dimension to Int truncates any fraction, so a width of 327.6 px becomes 327.
     */
    override fun getDialogWidth(): Int = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL

    override val bottomMargin: Int
        get() = resources.getDimension(R.dimen.privacy_dialog_bottom_margin).toInt()

    override fun onCreateBinding(inflater: android.view.LayoutInflater, container: ViewGroup?): PrivacyDialogBinding {
        return PrivacyDialogBinding.inflate(inflater, container, false)
    }

    override fun setupLinks() {
        // Cancelling is turned off, so the dialog normally closes through the button handling in
        // onClick.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        val messageText = getString(neo.android.ctscroge.tjb.R.string.privacy_dialog_message)
        val spannableString = SpannableString(messageText)

        val termsText = getString(neo.android.ctscroge.tjb.R.string.terms_link_text)
        // The guard matters because indexOf returns -1 for a missing phrase, and setSpan would
        // throw on a negative start.
        if (spannableString.contains(termsText)) {
            val termsColor = Color.parseColor(Strings.decode("", ""))
            val termsSpan = object : ColorSpan(termsColor) {
                override fun onClick(widget: android.view.View) {
                    showInfoToast()
                }
            }
            // Only the first occurrence is styled: for the message "See Terms" and the phrase
            // "Terms", start is 4 and end is 9.
            val start = spannableString.indexOf(termsText)
            val end = spannableString.indexOf(termsText) + termsText.length
            spannableString.setSpan(termsSpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val privacyText = getString(neo.android.ctscroge.tjb.R.string.privacy_link_text)
        if (spannableString.contains(privacyText)) {
            val privacyColor = Color.parseColor(Strings.decode("", ""))
            // The colour for this span is read the same way as the terms colour above.
            val privacySpan = object : ColorSpan(privacyColor) {
                override fun onClick(widget: android.view.View) {
                    showErrorToast()
                }
            }
            val start = spannableString.indexOf(privacyText)
            val end = spannableString.indexOf(privacyText) + privacyText.length
            spannableString.setSpan(privacySpan, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod passes taps on the text to the spans' onClick handlers, and a
        // transparent highlight stops a tapped link from being shaded.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = spannableString
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        
        AnimationUtils.animateViews(binding.positiveButton).start()
    }

    override fun onClick(v: android.view.View?) {
        // The when branches compare the clicked view with the binding buttons, so clicks from any
        // other view do nothing.
        when (v) {
            binding.positiveButton -> {
                // Turning off clicks first stops a quick second tap from running the callback
                // again before the dialog is dismissed.
                v?.isClickable = false
                onConfirmClicked()
                // dismissAllowingStateLoss still closes the dialog after the host's state has been
                // saved instead of throwing.
                dismissAllowingStateLoss()
            }
            binding.negativeButton -> {
                v?.isClickable = false
                onCancelClicked()
                dismissAllowingStateLoss()
            }
        }
    }
}
