package events

import globals.AppGlobals

/** Brings the core SDK's state up to date (AppGlobals) before a signed POST reads the common params. */
object AdEventSink {
    fun sink(): AdEventSink = this

    fun runStateSnapshot() = AppGlobals.getInstance().initialize()
}
