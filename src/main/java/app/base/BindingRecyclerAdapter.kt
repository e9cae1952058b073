package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base RecyclerView Adapter with ViewBinding support
 */
abstract class BindingRecyclerAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val items = mutableListOf<E>()
    var listener: ItemClickListener<E>? = null
    var emptyText: String = ""

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun bindItem(viewBinding: VB, data: E)

    /**
     * Handles partial updates with payloads.
     *
     * @param viewBinding The view binding to update
     * @param data The current data item
     * @param payloads The change payloads
     */
    open fun bindItemWithPayloads(viewBinding: VB, data: E, payloads: MutableList<Any>) {
        bindItemPayloads(viewBinding, data, payloads)
    }

    open fun bindItemPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        bindPayloads(viewBinding, data, payloads)
    }

    open fun bindPayloads(viewBinding: VB, data: E, payloads: List<Any>) {
        // Default: fall back to full bind
        bindItem(viewBinding, data)
    }

    fun setItems(dataList: List<E>, reset: Boolean = false) {
        if (reset) items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    /** Shows [dataList] in place of the current items, or after them when [reset] is false. */
    fun submitList(dataList: List<E>, reset: Boolean = true) = setItems(dataList, reset)

    fun updateItems(dataList: List<E>, reset: Boolean = true) = setItems(dataList, reset)

    fun submit(dataList: List<E>, forceUpdate: Boolean = true) = setItems(dataList, forceUpdate)


    fun refresh() = notifyDataSetChanged()

    fun addItem(data: E) {
        items.add(data)
        notifyItemInserted(items.size - 1)
    }

    fun setOnListItemClickListener(onListItemClickListener: ItemClickListener<E>?) {
        listener = onListItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // No partial update data, perform full binding
            bindItem(holder.binding, items[position])
        } else {
            // Partial update with payload
            bindItemWithPayloads(holder.binding, items[position], payloads)
        }
    }

    override fun getItemCount() = items.size

    fun getItem(position: Int): E? = if (position < items.size) items[position] else null
}
