/*
 * Binds each FunctionItem to an inflated IconTextBinding row, setting its icon, title and a tap
 * handler.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import databinding.IconTextBinding

/** The account deletion screen's items (icon and title); a tap hands the item's code to [functionListener]. */
class AccountDelAdapter(context: Context, private val functionListener: FunctionListener) :
    BindingRecyclerAdapter<FunctionItem, IconTextBinding>(context) {

    override fun bindItem(viewBinding: IconTextBinding, data: FunctionItem) = with(viewBinding) {
        icon.setImageResource(data.functionIconRes)
        label.setText(data.functionNameRes)
        // Each bind sets a new listener that captures this item's code, so a recycled row reports
        // the item it now shows.
        root.setOnClickListener { functionListener.onFunctionSelected(data.functionCode) }
    }

    /**
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): IconTextBinding =
        IconTextBinding.inflate(LayoutInflater.from(context), parent, false)
}
