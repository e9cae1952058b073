package app.reward3

data class CoinState(val coin: Int, var remain: Int, val additional: WalletInfo?) {
    /** 1 while the tier can still be withdrawn today: the remaining times as the tier list reads them. */
    var status: Int
        get() = remain
        set(value) {
            remain = value
        }
}
