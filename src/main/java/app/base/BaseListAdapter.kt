package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<E, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    var itemClickListener: ItemClickListener<E>? = null

    val items: ArrayList<E> = ArrayList()

    fun addItem(data: E) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        updateItems(dataList, false)
    }

    fun updateItems(dataList: List<E>, reset: Boolean) {
        if (reset) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun replaceItems(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(viewBinding = holder.binding, position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindItem(viewBinding = holder.binding, position)
        } else {
            bindPartialItem(viewBinding = holder.binding, position, payloads)
        }
    }

    abstract fun bindItem(viewBinding: VB, position: Int)

    // Partial bind with payloads; falls back to a full bind unless overridden.
    open fun bindPartialItem(viewBinding: VB, position: Int, payloads: MutableList<Any>) {
        bindItem(viewBinding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val viewBinding = createBinding(parent, viewType)
        return BindingViewHolder(viewBinding)
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    fun setOnItemClickListener(onListItemClickListener: ItemClickListener<E>?) {
        itemClickListener = onListItemClickListener
    }

    fun getItem(position: Int): E? {
        return if (position < items.size) items[position] else null
    }

    override fun getItemCount(): Int = items.size
}
