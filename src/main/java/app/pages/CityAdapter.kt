/*
 * Fills drop-down rows with nullable City items, showing each city name and passing taps on.
 */
package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dropdown.BaseWidgets
import app.ui.binding3.ItemBinding

class CityAdapter(context: Context) : BaseWidgets.DropDownAdapter<City?, ItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemBinding {
        return ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemBinding, data: City?) {
        // A null city leaves the title blank.
        viewBinding.title.text = data?.cityName
        // The listener is read only when the row is tapped; with none set, the tap does nothing.
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
