/*
 * Supplies a fixed list of four icon-and-label pairs to a RecyclerView. The list is set once at
 * construction; for each row the base adapter inflates an IconTextBinding through createBinding
 * and fills it through bindItem with the pair's drawable and string resources.
 */
package com.app.mob.ui.noviceaward

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.reward.IconTextRes
import databinding.IconTextBinding

class IconTextAdapter(context: Context) : BindingRecyclerAdapter<IconTextRes,
        IconTextBinding>(context) {
    init {
        setItems(
            listOf(
                IconTextRes(
                    R.drawable.ic_award_benefit_1,
                    R.string.award_benefit_1
                ),
                IconTextRes(
                    R.drawable.ic_award_benefit_2,
                    R.string.award_benefit_2
                ),
                IconTextRes(
                    R.drawable.ic_award_benefit_3,
                    R.string.award_benefit_3
                ),
                IconTextRes(R.drawable.ic_award_benefit_4, R.string.award_benefit_4)
            )
        )
    }

    override fun bindItem(viewBinding: IconTextBinding, data: IconTextRes) = with(viewBinding) {
        icon.setImageResource(data.iconRes)
        label.setText(data.textRes)
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): IconTextBinding {
        // attachToRoot is false because the RecyclerView attaches each item view itself; the
        // parent is passed only so the root's layout params are resolved.
        return IconTextBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }
}
