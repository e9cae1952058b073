package app.reward3

/** The extra settings of a withdraw tier ([CoinState.additional]): its flag, ad count and limits. */
data class WalletInfo(
    val name: String,
    val count: Int,
    val limit: Int,
    val offset: Int,
    val total: Int,
    val enabled: Boolean
) {
    val flag: String get() = name
    val token: String get() = name
    val amount: Int get() = count
    val adThreshold: Int get() = count
    val adCost: Int get() = count
    val loginDayRequired: Int get() = offset
    val dayCount: Int get() = total
    val adCount: Int get() = limit
    val key: String get() = name
    val label: String get() = name
    /** Whether the tier pays out at once after its ad (the account is bound to it). */
    val isBound: Boolean get() = enabled
    val shown: Boolean get() = enabled
    val verified: Boolean get() = enabled
    val adEnabled: Boolean get() = enabled

}
