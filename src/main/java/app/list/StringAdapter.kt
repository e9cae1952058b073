/*
 * Shows plain strings, one inflated TextItemBinding row each. A click hands the row's string to
 * the adapter's listener.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.list.databinding.TextItemBinding

/**
 * 字符串列表适配器
 */
class StringAdapter(context: Context) : BindingRecyclerAdapter<String, TextItemBinding>(context) {
    
    override fun createBinding(parent: ViewGroup, viewType: Int): TextItemBinding {
        // attachToRoot is false because the RecyclerView attaches each row view itself.
        return TextItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
    
    override fun bindItem(binding: TextItemBinding, item: String) {
        binding.text.text = item
        
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
    }
}
