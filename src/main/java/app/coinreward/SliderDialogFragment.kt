/*
 * Shows a dialog that cannot be dismissed by outside taps or back, displaying the reward that the
 * wallet's current exchange rate converts to, and runs a host-supplied callback on confirm.
 * newInstance stores a task position in the arguments, and initViews reads the rate once, so later
 * rate changes are not shown.
 */
package app.coinreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import task.TaskStats
import app.reward3.WalletManager
import databinding.SliderDialogBinding
import ui.WindowUtils
import ZenmeTix.StringUtils

class SliderDialogFragment : BaseBindingDialogFragment<SliderDialogBinding>() {

    /**
     * No-op until the host assigns it; runs only from the confirm button, after dismissal.
     */
    var onConfirm: () -> Unit = {}
    override fun getEventName(): String = StringUtils.process("", "")
    companion object {
        @JvmStatic
        fun newInstance(taskPosition: String = StringUtils.process("", "")): SliderDialogFragment {
            return SliderDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(StringUtils.process("", ""), taskPosition)
                }
            }
        }
    }

    override fun initViews() {
        setOutsideTouchCancelable(false)
        isCancelable = false

        // Takes the flow's current value instead of collecting it.
        WalletManager.rateFlow.value.toFloat().also {
            val rewardValue = ExchangeRateCalculator.convert(TaskStats, it)
            binding.rewardText.text = rewardValue.toString()
            // Progress is the reward divided by five, truncated: a reward of 12 gives 2.
            binding.seekBar.progress = (rewardValue / (5)).toInt()
            binding.rateText.text = String.format(StringUtils.process("", ""), rewardValue)
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // The state-loss variant avoids a crash when the click lands after the host saved its
            // state.
            dismissAllowingStateLoss()
            onConfirm()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SliderDialogBinding {
        return SliderDialogBinding.inflate(inflater, container, false)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the activity window styling on every resume.
        WindowUtils.applyWindowStyle(requireActivity(), true)
    }

}
