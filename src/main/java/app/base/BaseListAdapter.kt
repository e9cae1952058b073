/*
 * RecyclerView adapter base that keeps its items in dataList and builds one ViewBinding per holder
 * through createBinding. Subclasses supply binding creation and per-position binding, while the
 * mutators change dataList and then notify RecyclerView so it rebinds.
 */
package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseListAdapter<E, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    /**
     * Set by setOnItemClickListener; this class itself never invokes it.
     */
    var itemClickListener: ItemClickListener<E>? = null

    val dataList: ArrayList<E> = ArrayList()

    fun setItems(list: List<E>) = replaceItems(list)

    fun addItem(data: E) {
        dataList.add(data)
        // Only the new last index is announced: a list of 3 grows to 4 and position 3 is reported
        // as inserted.
        notifyItemInserted(dataList.size - 1)
    }

    fun addItems(list: List<E>) {
        updateItems(list, false)
    }

    /**
     * With reset false the items are appended; in both cases the whole list is redrawn through
     * notifyDataSetChanged.
     */
    fun updateItems(list: List<E>, reset: Boolean) {
        if (reset) dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun replaceItems(list: List<E>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindViewHolder(viewBinding = holder.binding, position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full rebind, so the regular bind runs.
        if (payloads.isEmpty()) {
            bindViewHolder(viewBinding = holder.binding, position)
        } else {
            bindPartialItem(viewBinding = holder.binding, position, payloads)
        }
    }

    abstract fun bindViewHolder(viewBinding: VB, position: Int)

    // Partial bind with payloads; falls back to a full bind unless overridden.
    open fun bindPartialItem(viewBinding: VB, position: Int, payloads: MutableList<Any>) {
        bindViewHolder(viewBinding, position)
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
        // Positions at or past the end return null; with 2 items, getItem(2) is null.
        return if (position < dataList.size) dataList[position] else null
    }

    override fun getItemCount(): Int = dataList.size
}
