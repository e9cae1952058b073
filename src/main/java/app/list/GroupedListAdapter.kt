/*
 * Shows cities in a RecyclerView, with an optional header view as the first row and an
 * initial-letter section label above each run of cities that share one initial. Each row's letter
 * comes from a decoded prefix match or from PinyinUtils. That letter is compared with the previous
 * city's letter to decide whether the label shows.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.response.City
import app.base.ItemClickListener
import app.locationpicker.PinyinUtils
import app.util.StringDecoder
import com.b.w.mobile.ui.ui_train.R

class GroupedListAdapter(
    val items: List<City?>,
    val headerView: View?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    var sectionText: String = ""
    var itemClickListener: ItemClickListener<City>? = null

    override fun getItemCount(): Int {
        // The header takes one extra row, so three cities with a header give four rows.
        return items.size + if (headerView != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerView != null) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            // TYPE_HEADER is only returned when headerView is non-null, so this assertion holds.
            HeaderViewHolder(headerView!!)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city_location, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Undo the header offset: with a header, adapter position 1 reads items[0].
            val actualPosition = if (headerView != null) position - 1 else position
            val item = items[actualPosition]

            // Hide the label first because holders are reused; otherwise a recycled row could keep
            // an earlier city's label.
            holder.sectionView.visibility = View.GONE
            holder.titleView.text = item?.cityName

            val firstLetter = if (item?.cityName?.startsWith(StringDecoder.decode("", "")) == true) {
                StringDecoder.decode("", "")
            } else if (item?.cityName?.startsWith(StringDecoder.decode("", "")) == true) {
                StringDecoder.decode("", "")
            } else {
                // A null item leaves the letter null.
                item?.cityName?.let { PinyinUtils.getInitial(it) }
            }

            // A section header is shown unless the previous item has the same initial
            val showSection = if (actualPosition == 0) {
                true
            } else {
                // A missing or null previous entry counts as a new section.
                val prevItem = items.getOrNull(actualPosition - 1)
                if (prevItem != null) {
                    val prevLetter = if (prevItem.cityName.startsWith(StringDecoder.decode("", "")) ||
                        prevItem.cityName.startsWith(StringDecoder.decode("", ""))
                    ) {
                        StringDecoder.decode("", "")
                    } else {
                        PinyinUtils.getInitial(prevItem.cityName)
                    }
                    // For example, two consecutive cities with initial B give false here, so only
                    // the first of them shows the label.
                    prevLetter != firstLetter
                } else {
                    true
                }
            }

            if (showSection) {
                holder.sectionView.visibility = View.VISIBLE
                holder.sectionView.text = firstLetter
            }

            holder.actionView.setOnClickListener {
                // Taps on rows whose item is null do nothing.
                item?.let { itemClickListener?.onItemClick(it) }
            }
        }
    }

    /**
     * Looks up the title, section label and tap target once per inflated row.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val sectionView: TextView = itemView.findViewById(R.id.section)
        val actionView: View = itemView.findViewById(R.id.action)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
