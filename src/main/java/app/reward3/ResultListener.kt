/*
 * Agreement callback for the withdraw screen. Accept and reject each start a launch intent from
 * the host activity and then report an analytics event, while the terms and policy clicks do
 * nothing.
 */
package app.reward3

import app.account.AgreementCallback
import app.launch.LaunchHelper
import app.reward.EventReporter
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents

class ResultListener(private val fragment: WithdrawFragment) : AgreementCallback {
    override fun onAccept() {
        // requireActivity throws if the fragment is not attached.
        LaunchHelper.startLaunchIntent(fragment.requireActivity(), StringUtils.decode("", ""))
        EventReporter.report(
            "", "", AnalyticsEvents
        )
    }

    override fun onReject() {
        LaunchHelper.startLaunchIntent(fragment.requireActivity(), StringUtils.decode("", ""))
        EventReporter.report(
            "", "", AnalyticsEvents
        )
    }

    override fun onTermsClick() {
    }

    override fun onPolicyClick() {
    }
}
