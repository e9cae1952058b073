/*
 * Shows an info dialog inflated from DialogInfoBinding that closes when its dismiss button is
 * tapped.
 */
package app.reward3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import databinding.DialogInfoBinding
import ZenmeTix.StringUtils

class InfoDialogFragment : BaseBindingDialogFragment<DialogInfoBinding>() {
    override fun getEventName(): String {

        return StringUtils.process("", "")
    }

    override fun initViews() {
        binding.dismissButton.setOnClickListener {
            // Allowing state loss lets the tap close the dialog even after the host has saved its
            // state, where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInfoBinding {
        // Passing false leaves attaching the root view to the fragment machinery.
        return DialogInfoBinding.inflate(inflater, container, false)
    }
}
