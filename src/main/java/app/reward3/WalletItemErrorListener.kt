/*
 * Callback reporting a withdraw error code for a wallet item.
 */
package app.reward3

interface WalletItemErrorListener {

    fun onResult(errorCode: WithdrawErrorCode, walletItemData: CoinState)

}
