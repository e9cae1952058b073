/*
 * Shows a confirmation dialog with an optional message taken from its arguments. Cancel closes the
 * dialog, and confirm runs a callback that the caller supplies. newInstance packs the message into
 * a Bundle, and initViews reads it back once the binding exists.
 */
package app.coinreward

import databinding.ConfirmDialogBinding
import app.base.BaseBindingDialogFragment
import ZenmeTix.StringUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

class ConfirmDialogFragment : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    /**
     * Defaults to a no-op, so callers assign it after newInstance; it is not stored in the
     * arguments Bundle.
     */
    public var onConfirm: () -> Unit = {}

    override fun getEventName(): String = StringUtils.process("", "")

    override fun initViews() {
        arguments?.getString(StringUtils.process("", ""))?.let {
            binding.messageText.text = it
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {

            onConfirm()

        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(hint: String? = null): ConfirmDialogFragment {
            val fragment = ConfirmDialogFragment()
            val args = Bundle()
            args.putString(
                StringUtils.process("",
                ""), hint)
            fragment.arguments = args
            return fragment
        }
    }

}
