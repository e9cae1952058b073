/*
 * Reuses the confirm layout for login. initViews puts the login texts on it and wires its three
 * buttons.
 */
package app.checkin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.ConfirmDialogBinding
import com.b.w.mobile.ui.core.R

/** Asks the user to log in before the check-in rewards are handed out; confirm runs the caller's action. */
class LoginDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    /**
     * Defaults to a no-op, so without a listener, confirm only closes the dialog.
     */
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ConfirmDialogBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.titleText.setText(R.string.login_dialog_title)
        binding.messageText.setText(R.string.login_dialog_message)
        binding.confirmButton.setText(R.string.login_dialog_confirm)
        binding.cancelButton.setText(R.string.login_dialog_cancel)
        binding.confirmButton.setOnClickListener {
            // Runs the action before dismiss, while the dialog is still attached.
            onConfirm()
            dismiss()
        }
        // Cancel and the negative button both close the dialog without running the action.
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.negativeButton.setOnClickListener { dismiss() }
    }
}
