/*
 * A binding-based recycler adapter for WeekPlan items: each row shows one summary text, and a tap
 * on the row goes to the shared listener.
 */
package app.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.base.ItemClickListener
import app.ui.binding3.ItemSummaryBinding

/** The travel plans: each row shows a plan's name and its days; a tap goes to [itemClickListener]. */
class EntryAdapter(context: Context) : BindingRecyclerAdapter<WeekPlan, ItemSummaryBinding>(context) {

    /**
     * Delegates to the base class's listener property, so setting either one sets both.
     */
    var itemClickListener: ItemClickListener<WeekPlan>? by ::listener

    fun updateEntries(entries: List<WeekPlan>, reset: Boolean) = setItems(entries, reset)

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSummaryBinding =
        ItemSummaryBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ItemSummaryBinding, data: WeekPlan) {
        // Joins the name and the three days one per line and drops empty entries. For example,
        // name "A", day1 "", day2 "B" and day3 "" show as two lines, A and B.
        viewBinding.textView.text = listOf(data.planName, data.day1, data.day2, data.day3)
            .filter { it.isNotEmpty() }.joinToString("\n")
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
