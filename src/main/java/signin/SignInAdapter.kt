/*
 * Shows a fixed seven-day sign-in reward strip. The seven SignDay entries are built once and
 * handed to the base adapter in init. bindViewHolder draws each row, and setSelectedDay stores how
 * many days are signed and redraws the rows so their dimmed, checked state follows that count.
 */
package signin

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.util2.setGone
import app.util2.setInvisible
import app.util2.setVisible
import app.databinding.SignInItemBinding
import app.text.Strings

internal class SignInAdapter(context: Context) :
    BaseListAdapter<SignDay, SignInItemBinding>(context) {
    private var selectedDay = 0
    val items: ArrayList<SignDay> = arrayListOf(
        SignDay(
            1, Strings.decode("", "")
        ),
        SignDay(2, Strings.decode("", "")),
        SignDay(3, Strings.decode("", "")),
        SignDay(4, Strings.decode("", "")),
        SignDay(5, Strings.decode("", "")),
        SignDay(6, Strings.decode("", "")),
        SignDay(7, Strings.decode("", ""))
    )

    init {
        setItems(items)
    }

    /**
     * Enlarges every character except the last to 20 dip; for "5.00" the span covers indices 0 to
     * 3, so "5.0" is large and the final "0" keeps the view's size. An empty amount gives an end
     * of -1, so amount must not be empty.
     */
    fun styleAmount(amount: String): SpannableString {
        val spannable = SpannableString(amount)

        // 最后一个字符在索引 (length - 1)
        val lastIndex = amount.length - 1

        // 设置第一个字符到倒数第二个字符为大字体
        val largeSizePx = 20 // 大字体大小（按需调整）
        spannable.setSpan(
            AbsoluteSizeSpan(largeSizePx, true),
            0,
            lastIndex,  // [0, lastIndex)
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    override fun bindViewHolder(viewBinding: SignInItemBinding, position: Int) {
        val item = this.dataList[position]
        viewBinding.tvDay.text = "${item.day}${Strings.decode("", "")}"
        // Position 6 is the seventh and last day, which shows coins in place of the gift image.
        if (position == 6) {
            viewBinding.ivGiftBig.setInvisible()
            viewBinding.ivCoinSmall.setVisible()
            viewBinding.ivCoinMid.setVisible()
        } else {
            viewBinding.ivCoinSmall.setInvisible()
            viewBinding.ivGiftBig.setVisible()
            viewBinding.ivCoinMid.setInvisible()
        }
        viewBinding.tvMoney.text = item.money
        // Days up to and including selectedDay count as signed: with selectedDay 3, days 1 to 3
        // are half transparent with a check, and with 0 none are.
        if (item.day <= selectedDay) {
            viewBinding.root.alpha = 0.5f
            viewBinding.ivCheck.setVisible()
        } else {
            viewBinding.root.alpha = 1f
            viewBinding.ivCheck.setGone()
        }
    }

    fun setSelectedDay(day:Int) {
        selectedDay = day
        // Every row's state depends on selectedDay, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): SignInItemBinding {
        return SignInItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
