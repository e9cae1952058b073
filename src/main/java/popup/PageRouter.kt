package popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import ZenmeTix.StringUtils

/**
 * Opens the coin reward page (the promo popup's target) the way CoinRewardActivity.start does; by class name while
 * that screen is outside the build.
 */
object PageRouter {
    private const val COIN_REWARD_ACTIVITY = "app.reward3.CoinRewardActivity"

    @JvmStatic
    fun open(context: Context?, needDouble: Boolean, coins: Int, taskPosition: String, isFirstLoading: Boolean) {
        if (context == null) return
        val intent = Intent().setClassName(context, COIN_REWARD_ACTIVITY).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(StringUtils.process("", ""), coins)
            putExtra(StringUtils.process("", ""), needDouble)
            putExtra(StringUtils.process("", ""), taskPosition)
            putExtra(StringUtils.process("", ""), isFirstLoading)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        context.startActivity(intent)
    }
}
