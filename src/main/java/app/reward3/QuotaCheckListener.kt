/*
 * Picks what a wallet-item event does for CheckInDialog from WalletManager's current coin state:
 * refresh the dialog or open WithdrawDialog.
 */
package app.reward3

import withdraw.WithdrawDialog

class QuotaCheckListener(private val owner: CheckInDialog) : WalletItemListener {
    override fun onWalletItem(walletItemData: CoinState?) {
        // True only when a state exists and its coin is at most the threshold; with threshold 100,
        // coin 80 passes and coin 120 fails.
        val hasEnoughCoin = WalletManager.currentCoinState()?.let { 
            WalletManager.threshold >= it.coin 
        } ?: false

        if (hasEnoughCoin &&
            (WalletManager.currentCoinState()?.count ?: 0) > 0 &&
            (WalletManager.currentCoinState()?.additional?.enabled ?: false)
        ) {
            CheckInDialog.refreshStateOf(owner)
        } else {
            WithdrawDialog.show(
                owner.childFragmentManager,
                owner.adapter.itemsById[owner.adState.key]
            )
        }
    }
}
