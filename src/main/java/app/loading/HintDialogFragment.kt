/*
 * Shows a fixed-width, undimmed dialog with one text label that starts with a default string
 * resource and can be replaced through setHintText. setupViews copies the stored text into the
 * label when the view is built. setHintText stores the new text and then pushes it to the label
 * once the fragment is resumed, so a call made before the view exists still takes effect.
 */
package app.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.util2.AppSettings
import app.databinding.DialogHintBinding
import ZenmeTix.StringUtils

class HintDialogFragment(private val cancelable: Boolean = true) : BaseBindingDialogFragment<DialogHintBinding>() {
    /**
     * Read from the application context at construction, so AppSettings must already hold a
     * context when the dialog is created; it is also the fallback for empty text.
     */
    private var defaultHint: String = AppSettings.instance.appContext!!.getString(com.b.w.mobile.ui.core.R.string.default_hint)
    private var hintText = defaultHint
    override fun getFragmentTag(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.hint_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        // Back-button cancellation follows the constructor flag, while outside touches never
        // cancel.
        isCancelable = cancelable
        binding.hintLabel.text = hintText
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    fun setHintText(text: String) {
        // An empty string falls back to the default hint, so setHintText("") shows the default
        // again.
        hintText = text.ifEmpty { defaultHint }
        // launchWhenResumed suspends until the fragment is resumed, so binding is only touched
        // once the views exist.
        lifecycleScope.launchWhenResumed {
            binding.hintLabel.text = hintText
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogHintBinding {
        return DialogHintBinding
            .inflate(
                requireContext().getSystemService(StringUtils.process("", "")) as LayoutInflater,
                viewGroup,
                false
            )
    }

    // Removes any earlier instance of this dialog before showing it again.
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val ft = fragmentManager.beginTransaction()
            ft.remove(this).commit()
            super.show(fragmentManager, tag)
        } catch (e: java.lang.Exception) {
        }
    }
}
