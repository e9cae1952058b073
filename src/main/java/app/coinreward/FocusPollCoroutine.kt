/*
 * Checks the dialog root's window focus every 333 ms and calls onFocusChanged only when it differs
 * from the stored isFocused value.
 */
package app.coinreward

import strings.Strings
import logging.AdLogger
import kotlinx.coroutines.delay

suspend fun CoinRewardDialog.pollWindowFocus() {
    delay(333L)
    while (true) {
        val hasFocus = getBinding().root.hasWindowFocus()
        AdLogger.log(Strings.decode("", "") + hasFocus + Strings.decode("", "") + isFocused)
        if (isFocused != hasFocus) {
            onFocusChanged(hasFocus)
            // Updating after the callback means the next poll reacts only to a further change. The
            // loop stops only when the coroutine is cancelled.
            isFocused = hasFocus
        }
        delay(333L)
    }
}
