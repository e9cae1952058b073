/*
 * Shows one row per check-in day with its label. A signed day gets a check mark and a locked day
 * is dimmed. The page submits the days and listens for taps through setOnItemClick. After signing,
 * it calls updateItem, which changes that day's state in place and redraws only its row.
 */
package app.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.SignInItemBinding
import app.util2.setGone
import app.util2.setVisible
import com.b.w.mobile.ui.core.R

/** The days of the check-in cycle; a tap on one hands it to the page, which signs it when it is open. */
class CheckInDayAdapter(context: Context) : BindingRecyclerAdapter<CheckInDay, SignInItemBinding>(context) {

    /**
     * Stays a no-op until the page sets a listener, so taps before then do nothing.
     */
    private var onItemClick: (CheckInDay) -> Unit = {}

    fun setOnItemClick(listener: (CheckInDay) -> Unit) {
        onItemClick = listener
    }

    fun submitDays(days: List<CheckInDay>) = setItems(days, true)

    /** Shows [day] as signed. */
    fun updateItem(day: CheckInDay) {
        day.state = SIGNED
        // Looks up the row with indexOf, so the day passed in must match one the adapter holds.
        notifyItemChanged(items.indexOf(day))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): SignInItemBinding =
        SignInItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: SignInItemBinding, data: CheckInDay) {
        viewBinding.tvDay.text = context.getString(R.string.check_in_day, data.day)
        // The gift and coin icons are hidden on every row.
        viewBinding.ivGiftBig.setGone()
        viewBinding.ivCoinSmall.setGone()
        viewBinding.ivCoinMid.setGone()
        if (data.state == SIGNED) viewBinding.ivCheck.setVisible() else viewBinding.ivCheck.setGone()
        // Locked days are half transparent but still pass taps to the page, which decides what a
        // tap does.
        viewBinding.root.alpha = if (data.state == LOCKED) 0.5f else 1f
        viewBinding.root.setOnClickListener { onItemClick(data) }
    }

    companion object {
        const val LOCKED = 0
        const val OPEN = 1
        const val SIGNED = 2
    }
}
