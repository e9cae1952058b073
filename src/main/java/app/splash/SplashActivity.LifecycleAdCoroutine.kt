/*
 * Extends SplashActivity to fade in the splash layout, start splashAd and show the given ad, with
 * the activity as host and listener.
 */
package app.splash

import adbase.AdAdapter
import app.text.Strings
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.core.getUserRole

// Shows the splash ad every time the lifecycle reaches the chosen state.
internal suspend fun SplashActivity.startLifecycleAd(adFlyweight: AdAdapter) {
    // Only the matching user role gets CREATED, so the block also runs while the activity is
    // created but not started.
    val state = if (getUserRole() == Strings.decode("", "")) Lifecycle.State.CREATED else Lifecycle.State.STARTED
    // The block is cancelled when the lifecycle falls below the state and runs again on re-entry.
    // The call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(state) {
        ViewCompat.animate(binding.splashLayout).alpha(1f).setDuration(400).start()
        splashAd.start(true)
        adFlyweight.show(this@startLifecycleAd, binding.splashLayout, this@startLifecycleAd)
    }
}
