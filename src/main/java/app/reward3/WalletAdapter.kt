/*
 * Binds wallet rows. A row is highlighted when its index in the adapter's items equals
 * selectedPosition. Each row also shows a status label and an amount chosen from the item's
 * redeemed, pending, locked or expired state. Clicking a row records it as selected and hands the
 * item to the optional listener. The base adapter supplies items and context and calls
 * createBinding and bindItem.
 */
package app.reward3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.WalletItemBinding
import app.strings.StringDecoder
import app.util2.AppSettings
import com.b.w.mobile.ui.core.R

class WalletAdapter(
    context: Context,
    val itemListener: WithdrawItemListener?
) : BindingRecyclerAdapter<WalletItem, WalletItemBinding>(context) {

    /**
     * Index of the highlighted row; it starts at the first row and is changed only by a row click.
     */
    var selectedPosition = 0

    override fun bindItem(viewBinding: WalletItemBinding, data: WalletItem) {
        // indexOf matches by equality, so equal items all take the index of the first match and
        // are highlighted together.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            val colorTextSelected = context.resources.getColor(R.color.wallet_text_selected)
            viewBinding.valueText.setTextColor(colorTextSelected)
            viewBinding.labelText.setTextColor(colorTextSelected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            val colorTextNonSelected = context.resources.getColor(R.color.wallet_text_normal)
            viewBinding.valueText.setTextColor(colorTextNonSelected)
            viewBinding.labelText.setTextColor(colorTextNonSelected)
        }
        // The amount is in hundredths: the item's progress for redeemed or pending items,
        // otherwise a fixed 100, which shows as 1.
        var remainCoins: Int
        if (data.isRedeemed) {
            AppSettings.setGone(viewBinding.statusText)
            remainCoins = data.progress
        } else if (data.isPending) {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringDecoder.decode("", "")
            remainCoins = data.progress
        } else if (data.isLocked || data.isExpired) {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringDecoder.decode("", "")
            remainCoins = 100
        } else {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringDecoder.decode("", "")
            remainCoins = 100
        }
        // Values are kept in hundredths; whole amounts are shown without a fraction
        if (remainCoins % 100 == 0) {
            viewBinding.valueText.text = "${(remainCoins / 100)}"
        } else {
            // For example, 250 gives 2.5, while 300 takes the branch above and shows 3.
            viewBinding.valueText.text = "${(remainCoins / 100f)}"
        }
        viewBinding.container.setOnClickListener { view ->
            selectedPosition = items.indexOf(data)
            itemListener?.onItemWithdraw(data)
        }

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
