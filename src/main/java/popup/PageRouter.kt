package popup

import android.content.Context
import app.reward3.CoinRewardActivity

/** Opens the coin reward page (the promo popup's target). */
object PageRouter {
    @JvmStatic
    fun open(context: Context?, needDouble: Boolean, coins: Int, taskPosition: String, isFirstLoading: Boolean) =
        CoinRewardActivity.start(context, needDouble, coins, taskPosition, isFirstLoading)
}
