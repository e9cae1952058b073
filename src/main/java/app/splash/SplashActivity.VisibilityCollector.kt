/*
 * Collects a flow of nullable Booleans for SplashActivity and logs each value. True shows the
 * current ad in the ad container, and false moves on to the delayed launch.
 */
package app.splash

import app.logging.Logging
import app.text.Strings
import app.util2.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(
    private val activity: SplashActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        handleVisibility(value)
    }

    suspend fun handleVisibility(visible: Boolean?) {
        val logger = Logging.AdLogger.getLogger(Strings.decode("", ""))
        logger.log(Strings.decode("", "") + visible)
        when (visible) {
            // A null value is only logged.
            null -> {}
            true -> {
                setVisible(activity.binding.adContainer)
                val currentAd = activity.currentAd
                // Each show gets a new AdEventListener. If currentAd is null, the container is
                // still made visible but nothing is shown.
                currentAd?.show(activity, activity.binding.adContainer, AdEventListener(activity))
            }

            false -> {
                activity.startDelayedLaunch()
            }
        }
    }
}
