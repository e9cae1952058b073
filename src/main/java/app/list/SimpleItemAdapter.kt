/*
 * Binds nullable cities into single-text rows and forwards row taps to the inherited listener.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.City
import app.base.BindingRecyclerAdapter
import app.databinding.SimpleItemBinding

class SimpleItemAdapter(context: Context) : BindingRecyclerAdapter<City?, SimpleItemBinding>(context) {

    override fun bindItem(viewBinding: SimpleItemBinding, data: City?) {
        // A null city shows no text, and tapping its row passes null to the listener.
        viewBinding.cityText.text = data?.cityName
        viewBinding.container.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): SimpleItemBinding {
        return SimpleItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
