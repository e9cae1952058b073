/*
 * Handles an agreement dialog for RewardFragment: accepting and rejecting each launch a
 * destination from the screen and log an analytics event, while policy and terms clicks do
 * nothing.
 */
package app.reward3

import app.account.AgreementCallback
import app.launch.LaunchHelper
import app.reward.UiMessages.EventReporter
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

class AdMessageListener(
    private val screen: RewardFragment
) : AgreementCallback {



    override fun onPolicyClick() {
    }

    override fun onTermsClick() {
    }

    override fun onAccept() {
        LaunchHelper.launch(screen, StringUtils.decode("", ""))
        EventReporter.report("", "", AnalyticsEvents.event)
    }

    override fun onReject() {
        LaunchHelper.launch(screen, StringUtils.decode("", ""))
        EventReporter.report("", "", AnalyticsEvents.event)
    }


}
