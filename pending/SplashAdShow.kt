package app.splash

import D4eDeee648e.AdAdapter
import D4eDeee648e.AdEventListener

/** Shows the splash ad in the splash's ad container. */
internal fun AdAdapter.show(activity: SplashActivity, listener: AdEventListener) =
    show(activity, activity.binding.adContainer, listener)
