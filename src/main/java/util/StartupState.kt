package util

import coresdk.CoreSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the start-up (the core SDK) is ready. */
object StartupState {
    private val ready = MutableStateFlow(false)

    val readyFlow: StateFlow<Boolean>
        get() {
            if (CoreSdk.getInstance().isReady) ready.value = true
            return ready
        }
}
