package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.StationItem
import app.base.BindingRecyclerAdapter
import app.list.databinding.TextItemBinding

/** The ticket query page's info links: a title a row; a tap hands the link to the listener. */
class DateRangeAdapter(context: Context) : BindingRecyclerAdapter<StationItem, TextItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): TextItemBinding =
        TextItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: TextItemBinding, data: StationItem) {
        viewBinding.text.text = data.stationName
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
