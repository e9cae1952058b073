/*
 * Renders one row per day from an entry of day number to that day's task records, showing a title,
 * a lock icon for days after currentDay and a nested task list. Each row's NoviceAwardTaskAdapter
 * is cached in adaptersByDay under the entry's index in items, so a rebind reuses it and only
 * replaces its items. All nested adapters share this adapter's currentDay and TaskListener.
 */
package com.app.mob.ui.noviceaward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import dao.AdTaskRecord
import databinding.NoviceAwardDayBinding
import app.reward.TaskListener

class  NoviceAwardDayAdapter(context: Context, private val currentDay: Int, private val noviceAwardDayTaskOption: TaskListener) :
    BindingRecyclerAdapter<Map.Entry<Int, List<AdTaskRecord>>, NoviceAwardDayBinding>(context) {

    // One task adapter per day position, created on first bind
    val adaptersByDay: MutableMap<Int, NoviceAwardTaskAdapter> by lazy {
        mutableMapOf<Int, NoviceAwardTaskAdapter>()
    }

    override fun bindItem(viewBinding: NoviceAwardDayBinding, data: Map.Entry<Int, List<AdTaskRecord>>) {
        viewBinding.dayTitle.text = context.getString(R.string.dayTitle, data.key)
        // Days up to and including currentDay are unlocked: with currentDay 3, day 3 hides the
        // icon and day 4 shows it.
        viewBinding.lockIcon.visibility =
            if (currentDay >= data.key) View.GONE
            else View.VISIBLE

        // The cache key is the entry's position, found by equality in items, not its day number.
        if (adaptersByDay[items.indexOf(data) ] == null) {
            val taskAdapter = NoviceAwardTaskAdapter(context, currentDay, noviceAwardDayTaskOption )
            adaptersByDay[items.indexOf(data)] = taskAdapter
        }
        // a refreshed day shows its tasks as they are now
        adaptersByDay[items.indexOf(data)]?.setItems(data.value, true)
        viewBinding.tasksList.adapter = adaptersByDay[items.indexOf(data)]
    }

    fun setGroupData(groups: List<Map.Entry<Int, List<AdTaskRecord>>>, refresh: Boolean) = setItems(groups, refresh)

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardDayBinding {
        val inflater = LayoutInflater.from(context)
        return NoviceAwardDayBinding.inflate(inflater, parent, false)
    }
}
