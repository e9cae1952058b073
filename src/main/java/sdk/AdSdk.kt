package sdk

import android.app.Activity
import adbase.AdEventListener
import sdkconfig.SdkOptions

/** A screen's own ad set-up, on top of the one the Application makes at start. */
object AdSdk {
    /** The screen whose own set-up is on, with its listener. */
    var screen: Pair<Activity, AdEventListener>? = null
        private set

    fun init(activity: Activity, options: SdkOptions, listener: AdEventListener) {
        screen = if (options.enabled) activity to listener else null
    }
}
