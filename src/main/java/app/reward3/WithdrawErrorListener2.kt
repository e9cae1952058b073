package app.reward3

interface WithdrawErrorListener2 {
    fun onError(errorCode: WithdrawErrorCode, withdrawItemData: CacheEntry)
}
