/*
 * Dialog fragment that inflates RewardDialogBinding, ignores outside touches and dismisses itself
 * when its cancel button is clicked.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.databinding.RewardDialogBinding
import app.util.Strings

class ProfileRewardDialog : BaseBindingDialogFragment<RewardDialogBinding>() {

    override fun getEventName(): String {
        return Strings.process("", "")
    }

    override fun initViews() {
        // Touches outside the dialog do not cancel it, leaving the cancel button as the way to
        // close it.
        setOutsideTouchCancelable(false)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        // Passing false inflates without attaching the root to container.
        return RewardDialogBinding.inflate(inflater, container, false)
    }

}
