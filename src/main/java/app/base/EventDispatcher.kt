package app.base

import android.content.Context
import android.content.Intent
import baseui.AppDelegate as AppBootstrap

/**
 * Dispatches application-level events to concrete handlers.
 * - Stores the primary [AppBootstrap]
 * - Stores an optional [IntentReceiver] for event dispatch
 */
class EventDispatcher(
    /** Primary bootstrap instance. */
    val primaryHandler: AppBootstrap,

    /** Optional receiver for dispatched intents. */
    private val receiver: IntentReceiver? = null
) {
    init {
        // Register self as the single global instance
        instance = this
    }

    /**
     * Dispatches an incoming intent.
     * - If [receiver] is provided, the intent is forwarded to it.
     */
    fun dispatch(context: Context, intent: Intent) {
        receiver?.onReceive(context, intent)
    }

    companion object {
        /** Global singleton reference. */
        var instance: EventDispatcher? = null
    }
}
