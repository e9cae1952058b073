/*
 * Shows a hint panel at the top of the screen, reporting a zero dim amount, with a title and a
 * body. newInstance places both strings in the arguments Bundle. initViews copies each one into
 * its text view only when it is present, so a missing value leaves the layout's default text.
 */
package app.coinreward

import device.DisplayUtils
import databinding.EntryJson
import app.base.BaseBindingDialogFragment
import ZenmeTix.StringUtils
import ui.ViewUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

class TitledHintFragment : BaseBindingDialogFragment<EntryJson>() {

    override fun getWidth(): Int {
        // Sizing matches the reward hint, screen width minus 70dp; a 1080-pixel screen where
        // dpToPx(70f) gives 210 yields 870 pixels.
        return (DisplayUtils.screenWidth(requireContext()) - ViewUtils.dpToPx(
            70f,
            requireContext()
        ))
            .toInt()
    }

    /**
     * Places the panel at top centre and reports a dim amount of zero.
     */
    override fun getGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    override fun getDimAmount(): Float = 0f

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun initViews() {

        arguments?.getString(StringUtils.process("", ""))?.let {
            binding.titleText.text = it
        }

        arguments?.getString(StringUtils.process("", ""))?.let {
            binding.contentText.text = it
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EntryJson {
        return EntryJson.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(
            hintTitle: String,
            hintContent: String
        ): TitledHintFragment {

            val fragment =
                TitledHintFragment()
            val bundle = Bundle()
            bundle.putString(StringUtils.process("", ""), hintTitle)
            bundle.putString(StringUtils.process("", ""), hintContent)
            fragment.arguments = bundle

            return fragment
        }

    }

}
