/*
 * Binds each withdrawal record to a list row. The row shows a scaled amount, a timestamp and a
 * coloured status label. The base adapter asks for a row binding through createBinding and then
 * fills it through bindItem with one record.
 */
package app.reward3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.base.BindingRecyclerAdapter
import app.util2.formatDate
import app.util2.roundFloat
import com.b.w.mobile.ui.core.R
import app.databinding.RecordItemBinding

class WithdrawalRecordAdapter(context: Context) : BindingRecyclerAdapter<WithdrawalRecord, RecordItemBinding>(context) {
    override fun bindItem(viewBinding: RecordItemBinding, data: WithdrawalRecord) {
        with(viewBinding) {
            // The stored amount is divided by 10000 as a float before it is rounded and shown. For
            // example, 25000 becomes 2.5 and 12345 becomes 1.2345.
            amountText.text = context.getString(
                R.string.withdraw_amount_yuan,
                (data.amount / 10000f).roundFloat(1).toString()
            )
            // time is stored in seconds
            timeText.text = Strings.StringUtils.codec("", "") + (data.time * 1000).formatDate(Strings.StringUtils.codec("", ""))
            // Statuses -1 and 0 both show as processing, and 1 shows as paid. Every other value,
            // such as 2 or -5, falls through to failed, each with its own colour.
            when (data.status) {
                -1, 0 -> {
                    statusText.text = context.getString(R.string.withdraw_status_processing)
                    statusText.setTextColor(Color.parseColor(Strings.StringUtils.codec("", "")))
                }
                1 -> {
                    statusText.text = context.getString(R.string.withdraw_status_paid)
                    statusText.setTextColor(Color.parseColor(Strings.StringUtils.codec("", "")))
                }
                else -> {
                    statusText.text = context.getString(R.string.withdraw_status_failed)
                    statusText.setTextColor(Color.parseColor(Strings.StringUtils.codec("", "")))
                }
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): RecordItemBinding {
        // The row is inflated against the parent for its layout parameters but not attached,
        // because the RecyclerView attaches rows itself.
        return RecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
