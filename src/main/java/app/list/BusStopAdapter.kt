/*
 * Binds bus stops into numbered list rows and forwards row taps to the inherited listener.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.NumberedItemBinding
import app.pages.BusStop

class BusStopAdapter(context: Context) : BindingRecyclerAdapter<BusStop, NumberedItemBinding>(context) {

    override fun bindItem(viewBinding: NumberedItemBinding, data: BusStop) {
        // The number is found by searching items for data and adding one, so rows count from 1 and
        // equal stops share the first match's number.
        viewBinding.indexText.text = (items.indexOf(data) + 1).toString()
        viewBinding.nameText.text = data.name
        viewBinding.detailText.text = data.longitude.toString()
        viewBinding.container.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NumberedItemBinding {
        return NumberedItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
