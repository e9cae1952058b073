/*
 * Binds each CacheEntry of a recycler list into a wallet item row. It styles the row as selected
 * or normal, picks a status label from the entry's flags, and shows the amount divided by 100.
 * Tapping a row stores its list index as the selection and passes the entry to the optional
 * WithdrawItemListener.
 */
package app.reward3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.util2.AppSettings
import app.databinding.WalletItemBinding
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R
import java.text.DecimalFormat

internal class WalletListAdapter(context: Context, private val clickListener: WithdrawItemListener?) :
    BindingRecyclerAdapter<CacheEntry, WalletItemBinding>(context) {
    // Index of the last clicked item; that item is drawn as selected.
    var selectedPosition = 0
    val selectedIndex: Int get() = selectedPosition

    override fun bindItem(
        viewBinding: WalletItemBinding,
        data: CacheEntry
    ) {
        val amount: Int = data.amount
        // Selection is matched through indexOf, which returns the first equal item, so an entry
        // equal to an earlier one resolves to that earlier index; with the default of 0 the first
        // row starts out selected.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected);

            viewBinding.statusText.setTextColor(
                context.resources.getColor(
                    R.color.wallet_status_selected
                )
            )
            viewBinding.statusText.setBackground(context.resources.getDrawable(R.drawable.bg_wallet_status_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal);
            viewBinding.statusText.setTextColor(Color.parseColor(StringUtils.codec("", "")))
            viewBinding.statusText.setBackground(context.resources.getDrawable(R.drawable.bg_wallet_status_normal))
        }
        // The flags are checked in order, so a claimed entry shows the claimed label even if it is
        // also expired, pending or locked; every branch makes the status visible.
        if (data.isClaimed) {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringUtils.codec("", "")
        } else if (data.isExpired) {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringUtils.codec("", "")
        } else if (data.isPending || data.isLocked) {
            AppSettings.setVisible(viewBinding.statusText)
            // Pending or locked entries choose between two labels by the same over-30 threshold
            // that picks the amount format below.
            if(amount > 30){
                viewBinding.statusText.text = StringUtils.codec("", "")
            }else{
                viewBinding.statusText.text = StringUtils.codec("", "")
            }
        } else {
            AppSettings.setVisible(viewBinding.statusText)
            viewBinding.statusText.text = StringUtils.codec("", "")
        }
        // Amounts above 30 go through DecimalFormat, so 250 is formatted from 2.5 by its pattern;
        // smaller amounts use Float.toString, so 25 shows as 0.25.
        if(amount > 30){
            val f = DecimalFormat(StringUtils.codec("", ""));
            val b: String = f.format(amount / 100.0f)
            viewBinding.amountText.text = b
        }else{
            viewBinding.amountText.text = (amount / 100.0f).toString()
        }
        // The click records the index before it notifies the listener, so the listener can read
        // selectedIndex for this entry.
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(data)
            if (null != clickListener) {
                clickListener.onItemWithdraw(data)
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
