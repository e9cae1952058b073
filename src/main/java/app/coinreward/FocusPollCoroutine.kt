package app.coinreward

import strings.Strings
import logging.AdLogger
import kotlinx.coroutines.delay

suspend fun CoinRewardDialog.pollWindowFocus() {
    delay(333L)
    while (true) {
        val hasFocus = getBinding().rootLayout.hasWindowFocus()
        AdLogger.log(Strings.decode("", "") + hasFocus + Strings.decode("", "") + lastWindowFocus)
        if (lastWindowFocus != hasFocus) {
            onFocusChanged(hasFocus)
            lastWindowFocus = hasFocus
        }
        delay(333L)
    }
}
