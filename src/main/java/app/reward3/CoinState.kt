package app.reward3

data class CoinState(val coin: Int, var remain: Int, val additional: WalletInfo?) {
    /* Under the names that the wallet pages read: the coins it takes, the times left, its settings. */
    val threshold: Int get() = coin
    val requiredProgress: Int get() = coin
    val count: Int get() = remain
    val amount: Int get() = remain
    val coinCount: Int get() = remain
    val account: WalletInfo? get() = additional
    val info: WalletInfo? get() = additional
    val setting: WalletInfo? get() = additional


    /** 1 while the tier can still be withdrawn today: the remaining times as the tier list reads them. */
    var status: Int
        get() = remain
        set(value) {
            remain = value
        }
}
