/*
 * Shows each WeekDate as a week label and a shortened date, and gives the row whose full date
 * equals selectedDate a selected background and its own text colours. Taps are forwarded to the
 * shared listener with the row's WeekDate.
 */
package app.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.WeekDate
import app.base.BindingRecyclerAdapter
import com.b.w.mobile.ui.core.R
import databinding.DateItemBinding
import strings.Strings

class DateAdapter(context: Context) : BindingRecyclerAdapter<WeekDate, DateItemBinding>(context) {
    /**
     * Compared with each item's full date by exact string equality, and read only inside bindItem,
     * so rows must be bound again for a change to show.
     */
    var selectedDate = ""

    override fun createBinding(parent: ViewGroup, viewType: Int): DateItemBinding {
        return DateItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: DateItemBinding, data: WeekDate) {
        viewBinding.weekText.text = data.week
        // substring(5) keeps everything after the fifth character, so a ten-character date shows
        // its last five; a shorter string throws.
        viewBinding.dateText.text = data.date.substring(5)

        if (selectedDate == data.date) {
            viewBinding.container.background = context.resources.getDrawable(R.drawable.date_item_selected)
            viewBinding.weekText.setTextColor(Color.parseColor(Strings.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(Strings.decode("", "")))
        } else {
            viewBinding.weekText.setTextColor(Color.parseColor(Strings.decode("", "")))
            viewBinding.dateText.setTextColor(Color.parseColor(Strings.decode("", "")))
            // Clearing the background is needed because a recycled view may still carry the
            // selected drawable from another row.
            viewBinding.container.background = null
        }

        // With no listener set, taps do nothing.
        viewBinding.container.setOnClickListener {
            listener?.onItemClick(data)
        }
    }
}
