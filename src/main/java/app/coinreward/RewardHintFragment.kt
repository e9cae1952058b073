/*
 * Shows a hint panel at the top of the screen, reporting a zero dim amount, whose text can have
 * one part shown in bold. newInstance stores the full text and the bold fragment as arguments.
 * initViews builds a SpannableString from them, and getWidth and getHeight supply the size.
 */
package app.coinreward

import device.DisplayUtils
import databinding.RewardHintBinding
import app.base.BaseBindingDialogFragment
import ZenmeTix.StringUtils
import ui.ViewUtils
import com.b.w.mobile.ui.core.R
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

class RewardHintFragment : BaseBindingDialogFragment<RewardHintBinding>() {

    companion object {
        fun newInstance(hintContent: String, hintKey: String): RewardHintFragment {
            val fragment =
                RewardHintFragment()
            val bundle = Bundle()
            bundle.putString(StringUtils.process("", ""), hintContent)
            bundle.putString(StringUtils.process("", ""), hintKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getWidth(): Int {

        // Width is screen width minus 70dp; on a 1080-pixel screen where dpToPx(70f) gives 210,
        // the width is 870 pixels.
        return (DisplayUtils.screenWidth(requireContext()) - ViewUtils.dpToPx(
            70f,
            requireContext()
        ))
            .toInt()
    }

    override fun getHeight(): Int {

        // Height is a fixed dimension resource, truncated from float to int.
        return resources.getDimension(R.dimen.hint_dialog_height).toInt()
    }

    override fun getGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    override fun getDimAmount(): Float = 0f

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun initViews() {

        val noteText: String? = arguments?.getString(StringUtils.process("", ""))
        val text = arguments?.getString(StringUtils.process("", ""))
        text?.let {
            val spannableString = SpannableString(it)
            val boldSpan = StyleSpan(Typeface.BOLD)

            // Bolds exactly six characters starting at the first occurrence of the fragment,
            // whatever the fragment's length; with the fragment at index 4, characters 4 to 9
            // become bold.
            noteText?.let { it1 ->
                spannableString.setSpan(
                    boldSpan,
                    text.indexOf(it1),
                    text.indexOf(it1) + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // This runs even when no fragment was given, so the text still shows without styling.
            binding.hintText.text = spannableString

        }


    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardHintBinding {
        return RewardHintBinding.inflate(inflater, container, false)
    }

}
