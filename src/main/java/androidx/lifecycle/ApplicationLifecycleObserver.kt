package androidx.lifecycle

/** Follows the app process between foreground and background (registered on [ProcessLifecycleOwner]). */
class ApplicationLifecycleObserver private constructor() : DefaultLifecycleObserver {
    /** Whether going to the background may switch the launcher icon; off while the user is sent to another app. */
    private var canChangeIcon = true

    fun setCanChangeIcon(allowed: Boolean) {
        canChangeIcon = allowed
    }

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        isInBackground = true
        hasBeenInBackground = true
    }

    companion object {
        @JvmField
        val SINGLETON = ApplicationLifecycleObserver()

        @JvmStatic
        var isInBackground = false
            private set

        private var hasBeenInBackground = false

        /** True until the process has gone to the background once. */
        @JvmStatic
        fun isColdLaunch(): Boolean = !hasBeenInBackground
    }
}
