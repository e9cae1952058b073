package premium

import app.account.VipManager

/** Whether the user has a running VIP membership (no ads then). */
object PremiumState {
    @JvmStatic
    fun isPremium(): Boolean = VipManager.isVip

    @JvmStatic
    fun isActive(): Boolean = isPremium()
}
