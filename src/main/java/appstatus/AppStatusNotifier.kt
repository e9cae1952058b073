/*
 * Registers itself with the process lifecycle on the first addListener. It then forwards each
 * process start to every listener as true, and each stop as false.
 */
package appstatus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** Tells its listeners when the app comes to the foreground or goes to the background. */
class AppStatusNotifier private constructor() : DefaultLifecycleObserver {
    interface Listener {
        fun onStatusChanged(foreground: Boolean)
    }

    private val listeners = ArrayList<Listener>()

    fun addListener(listener: Listener) {
        // This runs before the add, so the catch-up events that addObserver delivers for an app
        // that has already started reach an empty list. The first listener hears nothing until the
        // next change.
        if (listeners.isEmpty()) ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        listeners.add(listener)
    }

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach { it.onStatusChanged(true) }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach { it.onStatusChanged(false) }
    }

    companion object {
        private val instance = AppStatusNotifier()

        @JvmStatic
        fun getInstance(): AppStatusNotifier = instance
    }
}
