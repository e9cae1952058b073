/*
 * Callback receiving the WalletItem that the user chose to withdraw.
 */
package app.reward3

/** 提现条目回调 */
interface WithdrawItemListener {
    fun onItemWithdraw(withdrawItemData: WalletItem)
}
