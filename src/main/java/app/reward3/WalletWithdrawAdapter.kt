/*
 * Binds CoinState rows showing an amount derived from coin, a coin count, and a withdraw button
 * that is enabled only at status 1. A click reaches the listener only if no earlier row is still
 * at status 1. Otherwise a limit event is reported. consumeFlaggedItem finds the row with a
 * matching flag, subtracts its ad cost in AdCountStore, sets it to status 0 and returns the
 * following row.
 */
package app.reward3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import app.util2.roundDouble
import app.databinding.WithdrawItemBinding
import com.b.w.mobile.ui.core.R

class WalletWithdrawAdapter(context: Context,
                            private val onWalletWithdrawClickListener: WalletItemListener?) :
    BindingRecyclerAdapter<CoinState?, WithdrawItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawItemBinding {
        return WithdrawItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WithdrawItemBinding, data: CoinState?) {
        // coin is divided by 10000 before roundDouble(1), so 15000 coins gives 1.5. A null item or
        // coin shows 0.0.
        viewBinding.amountText.text = context.getString(
            R.string.withdraw_amount_format,
            (data?.coin?.toFloat()
                ?.div(10000.0f) ?: 0.0f).toDouble().roundDouble(1).toString()
        )
        viewBinding.countText.text = context.getString(R.string.withdraw_coin_count, data?.coin)

        viewBinding.withdrawButton.setOnClickListener {
            onWithdrawClick(data, it)
        }

        // Any other status, including a null item, disables the button.
        if (data?.status == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_enabled)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.checkIcon.setImageResource(R.drawable.withdraw_check_done)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.withdraw_button_disabled)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    private fun onWithdrawClick(data: CoinState?, it: View) {
        // Count earlier items that are still withdrawable
        var count = 0
        // For example, clicking index 2 when item 0 has status 1 gives a count of 1, so only the
        // event is reported.
        if (items.indexOf(data) > 0) {
            for (i in 0 until items.indexOf(data)) {
                if (items[i]?.status == 1) count++
            }
        }
        if (count > 0) {
            EventReporter.report("", "", AnalyticsEvents.WITHDRAW_LIMIT_REACHED)
        } else {
            onWalletWithdrawClickListener?.onWalletItem(data)
        }
    }

    fun consumeFlaggedItem(flag: String?): CoinState? {
        try {
            val flaggedItem = items.find { it?.additional?.flag == flag }

            // Consume the ad views the flagged item costs
            val consumeAdSize = flaggedItem?.additional?.adCost ?: 0
            // A missing match or adCost consumes 0, which leaves the stored count as it was.
            AdCountStore.consumeAdCount(consumeAdSize)

            if (flaggedItem != null) {
                flaggedItem.status = 0
                notifyItemChanged(items.indexOf(flaggedItem))
            }
            // With no match, indexOf gives -1, so item 0 is returned when the list is not empty. A
            // matched last row yields null.
            return if (items.size > items.indexOf(flaggedItem) + 1) {
                items[items.indexOf(flaggedItem) + 1]
            } else {
                null
            }
        } catch (ignored: Exception) {
        }
        return null
    }
}
