/*
 * Shows each emitted coin balance on the withdraw screen, both as the raw count and as a cash
 * hint.
 */
package app.reward3

import app.util2.roundFloat
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class BalanceCollector(private val activity: WithdrawActivity) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    activity.binding.coinCount.text = value.toString()
    // The cash value is the coin count divided by 10000 and passed through roundFloat(2); for
    // example, 25000 coins gives 2.5.
    activity.binding.coinHint.text = activity.getString(R.string.coin_cash_value,
        (value.toFloat() / 10000).roundFloat(2).toString())
  }
}
