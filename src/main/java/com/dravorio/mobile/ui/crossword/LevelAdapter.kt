/*
 * Binds each LevelInfo to a level-list row: reward entries show only an icon, others show the
 * level number sized by its digit count, and the status picks the row background and text colours.
 * Rows are inflated through the generated view binding.
 */
package com.dravorio.mobile.ui.crossword

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import binding.LevelItemBinding
import app.level.model.LevelInfo
import level.LevelStatus
import util.StringDecoder
import com.b.w.mobile.ui.core.R as CoreR

class LevelAdapter(context: Context): BindingRecyclerAdapter<LevelInfo, LevelItemBinding>(context) {

    override fun bindItem(viewBinding: LevelItemBinding, data: LevelInfo) {
        // Reward rows hide both texts and show the icon; other rows do the reverse.
        viewBinding.labelText.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.levelText.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.rewardIcon.visibility = if (data.reward) View.VISIBLE else View.GONE
        viewBinding.levelText.text = data.levelInt.toString()
        // Levels of 100 and above get the large size; 99 and below get the small one.
        if (data.levelInt >= 100) {
            viewBinding.levelText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(CoreR.dimen.levelTextLarge)
            )
        } else {
            viewBinding.levelText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(CoreR.dimen.levelTextSmall)
            )
        }
        // Each known status sets the image and both text colours; any other status sets none, so a
        // reused row keeps what its previous bind set.
        when (data.levelStatus) {
            LevelStatus.ANSWERED -> {
                viewBinding.statusImage.setImageResource(R.drawable.levelAnsweredBg)
                viewBinding.levelText.setTextColor(
                    Color.parseColor(StringDecoder.decode("", ""))
                )
                viewBinding.labelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }

            LevelStatus.CURRENT -> {
                viewBinding.statusImage.setImageResource(R.drawable.levelCurrentBg)
                viewBinding.levelText.setTextColor(
                    Color.parseColor(
                        StringDecoder.decode("", "")
                    )
                )
                viewBinding.labelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }

            LevelStatus.UNANSWERED -> {
                viewBinding.statusImage.setImageResource(R.drawable.levelUnansweredBg)
                viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                viewBinding.labelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            }
            else -> {}
        }

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): LevelItemBinding {
        // attachToRoot is false because the RecyclerView adds the row view itself; parent only
        // supplies layout params.
        return LevelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
