/*
 * Returns the lifecycle-bound coroutine scope of scopeHost, so launched work is cancelled when
 * that owner's lifecycle is destroyed.
 */
package app.base

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Helper to acquire lifecycle-scoped CoroutineScope instances.
 */
object ScopeHelper {
    fun lifecycleScopeOf(
        ownerName: String,
        ownerTarget: String,
        owner: LifecycleOwner,
        scopeHost: LifecycleOwner,
    ): LifecycleCoroutineScope {
        // ActivityTracker passes the process lifecycle owner here.
        return scopeHost.lifecycleScope
    }
}
