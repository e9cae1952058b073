/*
 * A BaseAdapter for an AdapterViewFlipper that shows each item's toString in a plain TextView.
 */
package app.notice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The lines that an AdapterViewFlipper scrolls through, one text view each. */
class NoticeFlipperView<T>(private val context: Context) : BaseAdapter() {

    private val data = ArrayList<T>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until setData runs again.
     */
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Reuses convertView only when it is a TextView and otherwise creates a new one. Item ids are
     * positions, so they are not stable across setData.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context)).apply { text = data[position].toString() }
}
