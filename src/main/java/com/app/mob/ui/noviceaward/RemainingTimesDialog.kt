/*
 * Shows a short message with the number of remaining reward chances and the reward amount, then
 * closes itself. newInstance packs both integers into the fragment arguments, and initViews reads
 * them back and picks one of two string resources. A coroutine tied to the fragment lifecycle
 * dismisses the dialog 2.5 seconds after it is resumed.
 */
package com.app.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import databinding.RemainingTimesBinding
import ZenmeTix.StringUtils
import kotlinx.coroutines.delay

class RemainingTimesDialog : BaseBindingDialogFragment<RemainingTimesBinding>() {

    companion object {

        /**
         * Values travel in the arguments Bundle so they survive fragment re-creation, which
         * constructor parameters would not.
         */
        fun newInstance(remainingTimes: Int, reward: Int): RemainingTimesDialog =
            RemainingTimesDialog().apply {
                val bundle = Bundle()
                bundle.putInt(StringUtils.process("", ""), remainingTimes)
                bundle.putInt(StringUtils.process("", ""), reward)
                arguments = bundle
            }
    }

    override fun getEventName(): String = StringUtils.process("", "")

    override fun getDimAmount(): Float {
        return 0.0F
    }

    override fun getWidth(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.times_dialog_width)
            .toInt()
    }

    override fun getHeight(): Int {
        return resources.getDimension(com.b.w.mobile.ui.core.R.dimen.times_dialog_height).toInt()
    }

    override fun initViews() {
        val remainingTimes = arguments?.getInt(StringUtils.process("", ""), 0)
        val reward = arguments?.getInt(StringUtils.process("", ""), 0)
        // Only a count of exactly 0 selects the no-times text; a count of 3, for example, selects
        // the other text and fills in both numbers.
        if (remainingTimes == 0) {
            binding.textMessage.text =
                getString(R.string.reward_no_times_left, reward)
        } else {
            binding.textMessage.text = getString(R.string.reward_with_remaining_times, remainingTimes, reward)
        }
        // Closes itself a moment after the dialog is resumed
        lifecycleScope.launchWhenResumed {
            delay(2500)
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RemainingTimesBinding {
        return RemainingTimesBinding.inflate(inflater, container, false)
    }

}
