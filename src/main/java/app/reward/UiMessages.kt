package app.reward

import ZenmeTix.StringUtils
import app.toast.ToastHelper

/**
 * Messages for the user that the code passes hidden (encoded text and key); the third argument of each call
 * names where the message comes from and changes nothing.
 */
object UiMessages {

    fun show(encoded: String, key: String, source: Any?) {
        ToastHelper.show(StringUtils.process(encoded, key))
    }

    fun report(encoded: String, key: String, source: Any?) = show(encoded, key, source)

    fun showMessage(encoded: String, key: String, source: Any?) = show(encoded, key, source)

    fun reportError(encoded: String, key: String, source: Any?) = show(encoded, key, source)

    fun reportEvent(encoded: String, key: String, source: Any?) = show(encoded, key, source)

    fun reportAdFailure(encoded: String, key: String, source: Any?) = show(encoded, key, source)

    val instance: UiMessages get() = this

    @Suppress("PropertyName")
    val EventReporter: app.analytics.EventReporter get() = app.analytics.EventReporter
}
