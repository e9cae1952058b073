/*
 * Receives the wallet's items, as CacheEntry rows, in one onConfigLoaded call.
 */
package app.reward3

interface WalletConfigCallback {
    fun onConfigLoaded(items: List<WalletItem>)
}
