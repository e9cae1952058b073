/*
 * Waits 100 milliseconds, then calls the dialog's observeEvents inside the CoinRewardDialog scope.
 */
package app.coinreward

import kotlinx.coroutines.delay

suspend fun delayedRetryCoroutine(dialog: CoinRewardDialog) {
    delay(100)
    with(CoinRewardDialog) {
        dialog.observeEvents()
    }
}
