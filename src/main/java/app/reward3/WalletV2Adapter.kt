/*
 * Binds wallet cache entries to list rows and tracks one selected row by index. The row at
 * selectedPosition gets the selected background, and each row shows its coin value in hundredths.
 * A tap moves the selection and forwards the entry to the click listener.
 */
package app.reward3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import ZenmeTix.StringUtils
import app.util2.Views
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.ItemWalletV2Binding

class WalletV2Adapter(context: Context, private val onWalletV2ListClickListener: WalletItemClickListener?) : BindingRecyclerAdapter<CacheEntry, ItemWalletV2Binding>(
    context
) {

     /**
      * Starts on the first row when rewards are enabled; otherwise -1, which matches no index, so
      * no row is highlighted.
      */
     var selectedPosition= if (  WalletManager.isRewardEnabled()) 0 else -1

    val selectedIndex: Int get() = selectedPosition

    override fun createBinding(parent: ViewGroup, viewType: Int):ItemWalletV2Binding  {
        return ItemWalletV2Binding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun bindItem(viewBinding: ItemWalletV2Binding, data: CacheEntry) {
        // The match uses the entry's first index in items, so equal entries all resolve to the
        // first one's position.
        if (selectedPosition== this.items.indexOf(data)) {
            viewBinding.itemContainer.setBackgroundResource(R.drawable.bg_wallet_item_selected)
        }else{
            viewBinding.itemContainer.setBackgroundResource(R.drawable.bg_wallet_item_normal)
        }
        // Done and rewarded entries show their own amount. Every other entry shows 100, with a
        // title only when it is locked or pending.
        var coins: Int
        if (data.isDone) {
            Views.setGone(viewBinding.title)
            coins = data.amount
        } else if (data.isRewarded) {
            Views.setGone(viewBinding.title)

            coins = (if (data.isRewarded) data.amount else 100)
        } else {
            if (data.isLocked || data.isPending) {
                Views.setVisible(viewBinding.title)
                viewBinding.title.text = StringUtils.process("","")
            } else {
                Views.setGone(viewBinding.title)
            }
            coins = 100
        }

        // whole values are shown without a fraction
        if (coins %  100 == 0) {
            // Integer division, e.g. 300 shows as 3.
            viewBinding.value.text = ""+ coins/100
        } else {
            // Float division, e.g. 250 shows as 2.5.
            viewBinding.value.text =""+ coins.toFloat() / 100
        }


        viewBinding.itemContainer.setOnClickListener {  v ->


           onItemClicked(this , data ,v )
        }

    }


    /**
     * The selection is stored before the listener runs, so the listener can read selectedIndex;
     * with a null listener only the selection changes.
     */
    private fun onItemClicked(adapter: WalletV2Adapter, item: CacheEntry, view: View?) {
        adapter.selectedPosition = adapter.items.indexOf(item)
        adapter.onWalletV2ListClickListener?.onItemWithdraw(item)
    }

}
