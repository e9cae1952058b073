/*
 * Callback reporting a withdraw error code for a cache entry.
 */
package app.reward3

interface WithdrawErrorListener2 {
    fun onWithdrawResult(errorCode: WithdrawErrorCode, withdrawItemData: CacheEntry)
}
