/*
 * Binds CacheEntry items into wallet rows. One selected row is highlighted and shows its withdraw
 * button, the texts depend on the entry's status, and a value is derived from a progress number. A
 * row click stores the clicked item's index in selectedPosition and hands the entry to the
 * listener. This adapter does not call any notify method after that click.
 */
package app.reward3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.util2.ViewUtils
import app.databinding.WalletV2ItemBinding
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R

class WalletV2Adapter2(
    context: Context,
    private val onWalletV2ListClickListener: WalletV2ItemListener?
) : BindingRecyclerAdapter<CacheEntry, WalletV2ItemBinding>(context) {

    /**
     * This is the index into items of the highlighted row. It starts at 0, so the first row is
     * selected until a click changes it.
     */
    var selectedPosition = 0

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding {
        return WalletV2ItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WalletV2ItemBinding, data: CacheEntry) {
        val progress: Int

        // indexOf compares with equals, so equal entries all take the first one's index and are
        // styled by it.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_selected_bg)
            viewBinding.amountText.setTextColor(Color.parseColor(StringUtils.process("", "")))
            ViewUtils.setVisible(viewBinding.withdrawButton)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.wallet_item_unselected_bg)
            viewBinding.amountText.setTextColor(Color.parseColor(StringUtils.process("", "")))
            ViewUtils.setGone(viewBinding.withdrawButton)
        }

        if (data.isCompleted) {
            progress = data.progress
            ViewUtils.setGone(viewBinding.subText)
            viewBinding.amountText.text = StringUtils.process("", "")
        } else if (data.isPending) {
            progress = data.progress
            ViewUtils.setVisible(viewBinding.subText)
            viewBinding.subText.text = StringUtils.process("", "")
            viewBinding.amountText.text = StringUtils.process("", "")
        } else if (data.isCancelled || data.isExpired) {
            progress = 100
            ViewUtils.setVisible(viewBinding.subText)
            viewBinding.subText.text = StringUtils.process("", "")
            viewBinding.amountText.text = StringUtils.process("", "")
        } else {
            progress = 100
            ViewUtils.setVisible(viewBinding.subText)
            viewBinding.subText.text = StringUtils.process("", "")
            viewBinding.amountText.text = StringUtils.process("", "")
        }

        // progress counts hundredths. 300 shows "3", while 250 is not a multiple of 100 and shows
        // "2.5".
        if (progress % 100 == 0) {
            viewBinding.valueText.text = (progress / 100).toString()
        } else {
            viewBinding.valueText.text =
                (((progress.toFloat()) / 100.0f).toString())
        }

        viewBinding.container.setOnClickListener {
            onItemClick(data, it)
        }
    }

    private fun onItemClick(data: CacheEntry, it: View) {
        selectedPosition = items.indexOf(data)
        onWalletV2ListClickListener?.onItemWithdraw(data)
    }
}
