/*
 * Checks focus every 333 milliseconds after a first 333-millisecond wait. It runs until its
 * coroutine is cancelled. dialog.hadWindowFocus keeps the last value seen and is updated after
 * setFocused, so each change triggers one call.
 */
package app.coinreward

import strings.Strings
import logging.Log
import kotlinx.coroutines.delay

// Polls the root view's window focus and notifies the dialog whenever it changes
suspend fun windowFocusPoller(dialog: CoinRewardDialog) {
    delay(333)

    while (true) {
        var hasWindowFocus = with(CoinRewardDialog) { dialog.binding.root.hasWindowFocus() }
        Log.log("${Strings.process("", "")}$hasWindowFocus${
            Strings.process("", "")
        }${dialog.hadWindowFocus}")
        if (dialog.hadWindowFocus != hasWindowFocus) {
            if (hasWindowFocus) {
                dialog.setFocused(true)
            } else {
                dialog.setFocused(false)
            }
            dialog.hadWindowFocus = hasWindowFocus
        }
        delay(333)
    }
}
