/*
 * Binds each StageProgress in the prize wheel list to one row, picking the left icon, right box
 * icon, label text and label colour from the stage's status code. The status helpers share one
 * mapping: 0 is pending, 1 is ready and 2 is done, and any other value falls back to the pending
 * look. A tap on the right box passes the stage's needTimes to the optional treasure box listener,
 * and the box is enabled only while the stage is ready.
 */
package com.b.w.mobile.ui.pwheel

import prizewheel.PrizeWheelTreasureBoxClickListener
import lottery.StageProgress
import app.base.BindingRecyclerAdapter
import binding.ItemPrizeWheelBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PrizeWheelAdapter(
    context: Context,
    val treasureBoxListener: PrizeWheelTreasureBoxClickListener?
) : BindingRecyclerAdapter<StageProgress, ItemPrizeWheelBinding>(
    context) {
    fun iconRightRes(status: Int) = when (status) {
        0 -> R.drawable.prizeWheelBoxPending
        1 -> R.drawable.prizeWheelBoxReady
        2 -> R.drawable.prizeWheelBoxDone
        else -> R.drawable.prizeWheelBoxPending
    }

    fun iconLeftRes(status: Int) = when (status) {
        0 -> R.drawable.prizeWheelStagePending
        1 -> R.drawable.prizeWheelStageReady
        2 -> R.drawable.prizeWheelStageDone
        else -> R.drawable.prizeWheelStagePending
    }

    fun boxBackgroundRes(status: Int) = when (status) {
        0 -> R.drawable.prizeWheelBoxBgPending
        1 -> R.drawable.prizeWheelBoxBgUnlocked
        2 -> R.drawable.prizeWheelBoxBgUnlocked
        else -> R.drawable.prizeWheelBoxBgPending
    }

    fun labelColor(status: Int) = when (status) {
        0 -> R.color.prizeWheelLabelPending
        1 -> R.color.prizeWheelLabelReady
        2 -> R.color.prizeWheelLabelDone
        else -> R.color.prizeWheelLabelPending
    }

    /**
     * With status 0 the label fills the prizeWheelNeedTimes format with needTimes, so needTimes 3
     * puts 3 into that string; ready and done use fixed strings.
     */
    fun labelText(status: Int, needTimes: Int): String = when (status) {
        0 -> context.resources.getString(R.string.prizeWheelNeedTimes, needTimes)
        1 -> context.resources.getString(R.string.prizeWheelReady)
        2 -> context.resources.getString(R.string.prizeWheelDone)
        else -> context.resources.getString(R.string.prizeWheelNeedTimes)
    }

    override fun bindItem(viewBinding: ItemPrizeWheelBinding, data: StageProgress) {
        viewBinding.apply {
            iconLeft.setImageResource(iconLeftRes(data.status))
            iconRight.setImageResource(iconRightRes(data.status))
            label.text = labelText(data.status, data.needTimes)
            // labelColor returns a colour resource id, so it is turned into an actual colour here
            // before it is applied to the label.
            label.setTextColor(context.resources.getColor(labelColor(data.status)))
            iconRight.setOnClickListener {
                onTreasureBoxClick(data, it)
            }
            // Only status 1 lets the box be clicked
            iconRight.isEnabled = (data.status == 1)
        }
    }

    /**
     * If treasureBoxListener is null, a tap does nothing.
     */
    private fun onTreasureBoxClick(data: StageProgress, v: View) {
        treasureBoxListener?.consumeTimes(data.needTimes)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemPrizeWheelBinding {
        return ItemPrizeWheelBinding.inflateWithParent(LayoutInflater.from(context), parent, false)
    }
}
