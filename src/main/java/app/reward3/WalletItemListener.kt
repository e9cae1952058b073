package app.reward3

/** 钱包条目回调 */
interface WalletItemListener {
    fun onWalletItem(walletItemData: CoinState?)
}
