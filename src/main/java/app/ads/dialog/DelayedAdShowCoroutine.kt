/*
 * Waits 200 ms, then makes the dialog's floating banner visible.
 */
package app.ads.dialog

import app.util.setVisible
import kotlinx.coroutines.delay

suspend fun delayedAdShowCoroutine(activity: LoadingDialogFragment) {
    delay(200)
    activity.binding.floatingBanner.setVisible()
}
