/*
 * Shows the reward amount as plain text in a fixed-size dialog and closes itself. newInstance
 * stores the amount in the fragment arguments, initViews writes it into textReward, and a
 * lifecycle-bound coroutine dismisses the dialog 2.5 seconds after it is resumed.
 */
package com.app.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import databinding.RewardBinding
import ZenmeTix.StringUtils
import kotlinx.coroutines.delay

class RewardDialog : BaseBindingDialogFragment<RewardBinding>() {

    companion object {

        fun newInstance(reward: Int): RewardDialog =
            RewardDialog().apply {
                val bundle = Bundle()
                bundle.putInt(StringUtils.process("", ""), reward)
                arguments = bundle
            }
    }

    override fun getEventName(): String = StringUtils.process("", "")

    override fun getDimAmount(): Float {
        return 0.0F
    }

    override fun getWidth(): Int {
        // getDimension returns pixels as a float, and toInt truncates it, so 280.7 becomes 280.
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.reward_dialog_width)
            .toInt()
    }

    override fun getHeight(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.reward_dialog_height).toInt()
    }

    override fun initViews() {
        val reward = arguments?.getInt(StringUtils.process("", ""), 0)
        binding.run {
            textReward
                .text = reward.toString()
        }
        // Closes itself a moment after the dialog is resumed
        lifecycleScope.launchWhenResumed {
            delay(2500)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardBinding {
        return RewardBinding.inflate(inflater, container, false)
    }

}
