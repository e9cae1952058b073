/*
 * Reacts to the check-in reward ad: a failure dismisses the dialog and reports an error, and the
 * reward event starts a withdrawal of the selected tier, whose result
 * CheckInWithdrawResultListener handles. Show and close need no action.
 */
package app.reward3

import api.errors.AdError
import adbase.AdEventListener
import app.analytics.Analytics
import app.reward.EventReporter
import strings.StringCipher
import app.util2.AppSettings

class CheckInRewardAdListener(private val checkInDialog: CheckInDialog) : AdEventListener {
    override fun onShow() {}
    override fun onFail(adError: AdError) {
        checkInDialog.dismissDialog()
        EventReporter.report("", "", AppSettings.ERROR_EVENT)
    }

    override fun onClosed() {}
    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        Analytics.logReward(StringCipher.decode("", ""))
        // Withdraws only while the adapter's position lies inside its item list; otherwise it
        // logs, closes the dialog and reports an error event.
        if (CheckInDialog.getAdapterOf(checkInDialog).position < CheckInDialog.getAdapterOf(checkInDialog).items.size) {
            val withdraw = CheckInDialog.getAdapterOf(checkInDialog).items[CheckInDialog.getAdapterOf(checkInDialog).index]
            WalletManager.withdraw(withdraw, CheckInWithdrawResultListener(checkInDialog))
            return
        }
        Analytics.logWithdraw(StringCipher.decode("", ""))
        checkInDialog.dismissDialog()
        EventReporter.report("", "", AppSettings.ERROR_EVENT)
    }
}
