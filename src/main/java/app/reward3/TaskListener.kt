/*
 * Reacts to the agreement prompt. Accept and reject each report an agreement event, start a launch
 * intent with a Strings.process result and set WalletManager.adPlaying to true.
 */
package app.reward3

import app.text.Strings
import app.account.AgreementCallback
import app.launch.LaunchHelper
import app.reward.UiMessages
import app.util2.AppSettings

class TaskListener(private val fragment: CoinWalletFragment) : AgreementCallback {
    override fun onAccept() {
        UiMessages.reportEvent(Strings.process("", ""), Strings.process("", ""), AppSettings.AGREEMENT_EVENT)
        LaunchHelper.startLaunchIntent(fragment.requireActivity(), Strings.process("", ""))
        WalletManager.instance.adPlaying = true
    }

    override fun onReject() {
        UiMessages.reportEvent(Strings.process("", ""), Strings.process("", ""), AppSettings.AGREEMENT_EVENT)
        LaunchHelper.startLaunchIntent(fragment.requireActivity(), Strings.process("", ""))
        WalletManager.instance.adPlaying = true
    }

    /**
     * Clicks on the terms or policy links do nothing here.
     */
    override fun onTermsClick() {

    }

    override fun onPolicyClick() {

    }
}
