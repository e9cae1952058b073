/*
 * Shows a message with confirm and cancel buttons, passing each choice to a host-supplied callback
 * that defaults to a no-op.
 */
package app.coinreward

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import databinding.TextDialogBinding
import ZenmeTix.StringUtils

class TextDialogFragment : BaseBindingDialogFragment<TextDialogBinding>() {

    var onConfirm: () -> Unit = {}
    var onCancel: () -> Unit = {}
    /**
     * Read only in initViews, so set it before the view is built.
     */
    var message: String = ""
    override fun getEventName(): String = StringUtils.process("", "")

    override fun initViews() {

        binding.messageText.text = message

        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancel()
        }
        binding.confirmButton.setOnClickListener {
            // Unlike cancel, the callback runs before dismissal, while the dialog is still
            // showing.
            onConfirm()
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextDialogBinding {
        return TextDialogBinding.inflate(inflater, container, false)
    }

}
