/*
 * Dialog fragment whose nested ad callback logs an analytics event for each load result. It then
 * either shows the ad in the fragment's ad container or closes the host dialog and reports the
 * failure.
 */
package app.reward3

import adbase.AdAdapter
import app.ads.AdRequestCallback
import app.analytics.Analytics
import app.base.BaseUi
import app.reward.UiMessages
import app.util2.AppSettings
import databinding.LoadingReward2AdBinding
import strings.Strings

class WithdrawFragment: BaseUi.BaseBindingDialogFragment<LoadingReward2AdBinding>() {

    private class AdCallbacks {
        /**
         * Keeps a reference to the fragment so the callbacks can reach its activity and binding.
         */
        class AdShowCallback(private val fragment: WithdrawFragment) : AdRequestCallback {
            override fun onAdLoaded(adFlyweight: AdAdapter) {
                Analytics.EventReporter.trackEvent(Strings.StringUtils.process("",""))
                // requireActivity throws if the fragment has been detached by the time the ad
                // arrives.
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.adContainer, WithdrawAdListener(fragment))
            }

            override fun onAdFailed() {
                Analytics.EventReporter.trackEvent(Strings.StringUtils.process("",""))
                fragment.notifyHostDialogDismissed()

                UiMessages.EventReporter.report("","",AppSettings.AnalyticsEvents.AD_FAILED)
            }

        }
    }

}
