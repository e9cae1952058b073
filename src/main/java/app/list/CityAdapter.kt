/*
 * Shows nullable City entries, one inflated CityItemBinding row each. Each row displays the city
 * name and passes its City, possibly null, to the adapter's listener on click.
 */
package app.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.City
import app.base.BindingRecyclerAdapter
import app.list.databinding.CityItemBinding
import app.strings.Strings

/**
 * 城市列表适配器
 */
class CityAdapter(context: Context) : BindingRecyclerAdapter<City?, CityItemBinding>(context) {
    
    override fun createBinding(parent: ViewGroup, viewType: Int): CityItemBinding {
        return CityItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
    
    override fun bindItem(binding: CityItemBinding, item: City?) {
        // A null item leaves the text null, so the row shows blank text instead of failing.
        binding.nameText.text = item?.cityName
        // Color.parseColor throws IllegalArgumentException if the processed string is not a color
        // it recognizes.
        binding.nameText.setTextColor(Color.parseColor(Strings.process("", "")))
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
    }
}
