package state

import coresdk.CoreSdk

/** The app's ready switch: on once the core SDK is up. */
object ReadyState {
    @JvmStatic
    fun isReady(): Boolean = CoreSdk.getInstance().isReady
}
