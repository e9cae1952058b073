/*
 * Single-method callback receiving a wallet item's CoinState, which may be null.
 */
package app.reward3

/** 钱包条目回调 */
fun interface WalletItemListener {
    fun onWalletItem(walletItemData: CoinState?)
}
