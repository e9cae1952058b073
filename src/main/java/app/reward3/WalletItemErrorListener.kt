package app.reward3

interface WalletItemErrorListener {

    fun onError(errorCode: WithdrawErrorCode, walletItemData: CoinState)

}
