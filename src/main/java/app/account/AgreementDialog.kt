/*
 * Shows a bottom-anchored dialog with a close button, a confirm button and a message containing
 * one coloured clickable link that opens a browser page. The constructor's listener, or the host
 * activity when it implements CancellationListener, is told via onCancel when confirm is pressed,
 * while close dismisses the dialog.
 */
package app.account

import databinding.FeatureFlag
import text.Strings
import util.WindowUtils
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.webview.BrowserActivity
import app.widget.ColorSpan
import com.b.w.mobile.ui.core.R

class AgreementDialog(
    private val cancellationListener: CancellationListener? = null
) : BaseBindingDialogFragment<FeatureFlag>(), View.OnClickListener {

    override fun getScreenName(): String = Strings.decode("", "")

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupViews() {
        WindowUtils.setLightStatusBar(requireActivity(), false)
        binding.closeButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        val message = getString(R.string.AAjj2352jjj)
        val spannableString = SpannableString(message)
        val color = Color.parseColor(Strings.decode("", ""))
        val span = object : ColorSpan(color) {
            override fun onClick(widget: View) {
                BrowserActivity.start(requireContext(), Strings.decode("", ""))
            }
        }
        // The link starts one character after the first marker, so the marker itself stays
        // uncoloured, and ends just before the second marker.
        spannableString.setSpan(
            span,
            spannableString.indexOf(Strings.decode("", "")) + 1,
            spannableString.indexOf(Strings.decode("", "")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps never reach the span's onClick, and the transparent
        // highlight hides the pressed-state box.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.messageText.highlightColor = Color.TRANSPARENT
        binding.messageText.text = spannableString
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeatureFlag {
        return FeatureFlag.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_button -> {
                dismissAllowingStateLoss()
            }

            // This branch does not dismiss the dialog itself.
            R.id.confirm_button -> {
                // a dialog that the framework restored answers its host
                (cancellationListener ?: activity as? CancellationListener)?.onCancel()
            }
        }
    }
}
