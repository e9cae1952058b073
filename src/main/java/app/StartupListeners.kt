package app

import appstatus.AppStatusNotifier
import coresdk.CoreSdkCallback
import globals.AppGlobals
import logging.AdLogger

/** Logs when the core SDK is up. */
class CoreSdkListener : CoreSdkCallback {
    override fun onReady() {
        AdLogger.getLogger("CoreSdk").log("ready")
    }
}

/** Sends the pending ad events on when the app goes to the background. */
class AppStatusListener : AppStatusNotifier.Listener {
    override fun onStatusChanged(foreground: Boolean) {
        if (!foreground) AppGlobals.getInstance().flush()
    }
}
