/*
 * Shows ItemRecord values as train schedule rows: createBinding inflates a row layout, and
 * bindItem copies four text fields of a record into that row's views.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.ItemRecord
import app.base.BindingRecyclerAdapter
import app.databinding.TrainScheduleItemBinding

class TrainScheduleAdapter2(context: Context) : BindingRecyclerAdapter<ItemRecord, TrainScheduleItemBinding>(context) {

    override fun bindItem(viewBinding: TrainScheduleItemBinding, data: ItemRecord) {

        // All four views are set on every bind, so a reused row never keeps text from its previous
        // record.
        viewBinding.titleView.text = data.title
        viewBinding.subtitleView.text = data.subtitle
        viewBinding.detailView.text = data.detail
        viewBinding.extraView.text = data.extra

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TrainScheduleItemBinding {
        // Passing the parent but attachToRoot false gives correct layout params while letting the
        // RecyclerView attach the row itself.
        return TrainScheduleItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
