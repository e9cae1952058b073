package app.ads.dialog

import kotlinx.coroutines.delay

suspend fun delayedAdShowCoroutine(activity: BaseBindingActivity) {
    delay(200)
    activity.binding.floatingBanner.show()
}
