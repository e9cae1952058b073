/*
 * Binds a list of CashOption rows and keeps one selected index, shown by a selected or unselected
 * icon. selectItem moves the index and refreshes only the old and new rows with a payload, which
 * bindItemPayloads handles by swapping the icon alone. A full bindItem also sets the amount text
 * and the active badge.
 */
package app.ui.withdraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.CashItemBinding
import app.util.setVisible
import app.util.setInvisible
import app.log.AdLogger
import app.strings.Strings
import com.b.w.mobile.ui.core.R

class SelectionAdapter(context: Context) :
    BindingRecyclerAdapter<CashOption, CashItemBinding>( context) {

    /**
     * -1 means no row is selected.
     */
    var selectedIndex = -1

    fun selectItem(position: Int) {
        AdLogger.log(Strings.process("", "") + position)
        val oldSelection = selectedIndex
        // Selecting the current row again does nothing; passing -1 clears the selection and
        // refreshes only the old row.
        if (oldSelection != position) {
            selectedIndex = position
            if (oldSelection >= 0) {
                notifyItemChanged(oldSelection, 1)
            }
            if (position >= 0) {
                notifyItemChanged(position, 1)
            }
        }
    }

    override fun bindItem(viewBinding: CashItemBinding, data: CashOption) {
        // The amount is stored in hundredths
        if (data.cashNum == 0) {
            viewBinding.amountText.text = Strings.process("", "")
        } else if (data.cashNum % 100 == 0){
            viewBinding.amountText.text = (data.cashNum / 100).toString()
        } else {
            viewBinding.amountText.text = (data.cashNum / 100f).toString()
        }

        if (data.isActive) {
            viewBinding.activeBadge.setVisible()
        } else {
            viewBinding.activeBadge.setInvisible()
        }

        // The row's position comes from indexOf, so the first item equal to data decides the
        // match.
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_option_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_option_unselected)
        }
    }

    override fun bindItemPayloads(
        viewBinding: CashItemBinding,
        data: CashOption,
        payloads: List<Any>
    ) {
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_option_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_option_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): CashItemBinding {
        return CashItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
