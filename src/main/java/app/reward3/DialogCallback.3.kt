/*
 * Agreement callback for the wallet fragment. Agreeing and rejecting each start a launch intent
 * from the host activity and report the reward analytics event, while terms and policy clicks do
 * nothing. requireActivity throws IllegalStateException if the fragment is detached when a choice
 * arrives.
 */
package app.reward3

import app.account.AgreementCallback
import app.launch.LaunchHelper
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import codec.Strings

class DialogCallback(private val fragment: WalletFragment) : AgreementCallback {
        override fun onAgree() {
            LaunchHelper.startLaunchIntent(fragment.requireActivity(), Strings.process("", ""))
            EventReporter.report(
                "",
                "",
                AnalyticsEvents.rewardEvent
            )
        }

        override fun onReject() {
            LaunchHelper.startLaunchIntent(fragment.requireActivity(), Strings.process("", ""))
            EventReporter.report(
                "",
                "",
                AnalyticsEvents.rewardEvent
            )
        }

        override fun onTermsClick() {

        }

        override fun onPolicyClick() {

        }
    }
