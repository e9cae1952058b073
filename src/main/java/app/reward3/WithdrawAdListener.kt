/*
 * Starts a withdrawal once a rewarded ad reports its event. The adapter's selected item goes to
 * WithdrawManager, with a WithdrawResultCallback that receives the outcome. An out-of-range
 * selection or an ad failure instead dismisses the host dialog and shows a withdraw-failed toast.
 */
package app.reward3

import ZenmeTix.StringUtils
import adbase.AdEventListener
import app.ads.ReportChecker
import api.errors.ApiError
import app.reward3.EventLogger
import app.reward.EventReporter
import app.util2.AnalyticsEvents

class WithdrawAdListener(private val fragment: WalletFragment) :
    AdEventListener {
    override fun onShow() {}
    override fun onClose() {}
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        EventLogger.logShow(StringUtils.process("", ""))
        // Guards the list lookup: with 3 items, a selectedIndex of 3 takes the failure branch
        // instead of throwing.
        if (fragment.adapter.selectedIndex < fragment.adapter.items.size) {
            WithdrawManager.instance.withdraw(
                fragment.adapter.items.get(fragment.adapter.selectedIndex),
                WithdrawResultCallback(fragment)
            )
        } else {
            EventLogger.logResult(StringUtils.process("", ""))
            fragment.notifyHostDialogDismissed()
            EventReporter.showToast(
                "",
                "",
                AnalyticsEvents.WITHDRAW_FAILED
            )
        }
    }

    override fun onFail(adError: ApiError) {
        fragment.notifyHostDialogDismissed()
        EventReporter.showToast(
            "",
            "",
            AnalyticsEvents.WITHDRAW_FAILED
        )
    }
}
