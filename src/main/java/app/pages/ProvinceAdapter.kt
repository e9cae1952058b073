/*
 * Binds nullable Province items to drop-down rows, showing each province name and reporting taps.
 */
package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dropdown.BaseWidgets
import app.ui.binding3.ItemBinding

class ProvinceAdapter(context: Context) : BaseWidgets.DropDownAdapter<Province?, ItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemBinding, data: Province?) {
        // A null province gives an empty title.
        viewBinding.title.text = data?.provinceName
        // The listener is looked up at tap time, so one set after binding still gets the tap; a
        // null province is passed through.
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
