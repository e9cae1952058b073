/*
 * A dialog fragment on BaseBindingDialogFragment that inflates CoinRewardDialogBinding and wires
 * two buttons. Confirm opens the app's system settings page through AppUtils and then dismisses.
 * Cancel only dismisses.
 */
package app.coinreward

import app.databinding.CoinRewardDialogBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.AppUtils
import ZenmeTix.StringUtils

class CoinRewardDialog2 : BaseBindingDialogFragment<CoinRewardDialogBinding>() {


    private fun onConfirmClick(view: View) {
        AppUtils.openAppSettings(requireContext())
        dismiss()  // 关闭dialog
    }
    private fun onCancelClick(view: View) {
        dismiss()   // 关闭dialog
    }

    override fun getEventName(): String =StringUtils.process("", "")

    override fun initViews() {

        binding.cancelButton.setOnClickListener {
            onCancelClick(view = it)
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClick(view = it)
        }
    }

    /**
     * Passing false leaves attaching the inflated root to the dialog framework instead of adding
     * it to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardDialogBinding =
        CoinRewardDialogBinding.inflate(inflater, container, false)
}
