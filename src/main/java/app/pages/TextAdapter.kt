/*
 * Shows plain strings in drop-down rows and reports a tapped row's string.
 */
package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dropdown.BaseWidgets
import app.ui.binding3.ItemBinding

class TextAdapter(context: Context) : BaseWidgets.DropDownAdapter<String, ItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemBinding, data: String) {
        // Unlike the City and Province adapters, items here are never null.
        viewBinding.title.text = data
        // The listener is read only on tap; without one the tap is ignored.
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
