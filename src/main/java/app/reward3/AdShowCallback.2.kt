/*
 * Runs a withdrawal that is gated behind showing an ad on WithdrawFragment. When an ad is ready it
 * is shown in the fragment's ad container. The withdrawal is requested from WalletManager only
 * when the ad reports its event, not on show or close. Every failure path dismisses the host
 * dialog and shows the withdraw-error message. On success, a cash dialog shows the converted
 * amount, and flagged items also consume an ad count and queue follow-up tasks.
 */
package app.reward3

import app.text.Strings
import api.errors.ApiError
import app.ads.AdShowListener
import app.analytics.Analytics
import app.reward.UiMessages
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.service.ServiceLocator
import app.service.TaskQueue
import app.util2.AnalyticsEvents
import app.util2.NumberFormats
import com.b.w.mobile.ui.core.createCashDialog
import adbase.AdAdapter
import adbase.AdEventListener

class AdShowCallback(private val fragment: WithdrawFragment) : AdShowListener {
    /**
     * Called when no ad could be obtained, so the withdrawal is abandoned through the same
     * dismiss-then-error path used below.
     */
    override fun onAdFailed() {
        Analytics.trackImpression(Strings.process("", ""))
        fragment.notifyHostDialogDismissed()
        UiMessages.showMessage("", "", AnalyticsEvents.WITHDRAW_ERROR)
    }

    override fun onAdReady(adFlyweight: AdAdapter) {
        Analytics.trackImpression(Strings.process("", ""))
        // The ad renders into adContainer of the fragment's binding. requireActivity throws if the
        // fragment is not attached.
        adFlyweight.show2(fragment.requireActivity(),
            WithdrawFragment.getBinding(fragment).adContainer,
            object : AdEventListener {
                override fun onShow() {}
                override fun onFail(adError: ApiError) {
                    fragment.notifyHostDialogDismissed()
                    UiMessages.showMessage("", "", AnalyticsEvents.WITHDRAW_ERROR)
                }

                override fun onClose() {
                }

                override fun reportAdEvent(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    // The withdrawal is triggered from this ad event callback, and none of its
                    // parameters are read.
                    Analytics.trackPageView(Strings.process("", ""))
                    // The withdrawal is requested only while the index from getAdapterOf is below
                    // adState's item count; otherwise the error path runs.
                    if (WithdrawFragment.getAdapterOf(fragment).index < fragment.adState().items.size) {
                        WalletManager.loadAd(fragment.adState().items[fragment.adState().index], object : WithdrawCallback2 {
                            override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WalletItem) {
                                Analytics.trackAction(Strings.process("", ""))
                                if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                                    fragment.notifyHostDialogDismissed()
                                    // activity is null once the fragment is detached. The cash
                                    // dialog is then skipped, but the flag handling below still
                                    // runs.
                                    val activity = fragment.activity
                                    if (activity != null) {
                                        // The figure shown is the item's amount divided by
                                        // TaskManager's rewardRate, passed to roundDouble with 1
                                        // and turned into a string.
                                        val dialog = createCashDialog(
                                            NumberFormats.roundDouble(
                                                withdrawItemData.amount / TaskManager.instance.rewardRate, 1
                                            ).toString()
                                        )
                                        dialog.show(
                                            activity.supportFragmentManager, Strings.process("", "")
                                        )
                                    }
                                    // Only items whose flag is set consume an ad count and queue
                                    // the TaskRecord and ReviewPrompt tasks.
                                    if (fragment.adState().items[fragment.adState().index].flag) {
                                        WalletManager.consumeAdCount()
                                        // Queue follow-up tasks keyed by their class name
                                        val taskRecord = TaskRecord("", 0)
                                        ServiceLocator.get(TaskQueue::class.java)
                                            .enqueue(TaskRecord::class.java.name, taskRecord, 0L)
                                        val reviewPrompt = ReviewPrompt()
                                        ServiceLocator.get(TaskQueue::class.java)
                                            .enqueue(ReviewPrompt::class.java.name, reviewPrompt, 0L)
                                    }
                                } else {
                                    // Any result other than SUCCESS ignores the returned
                                    // WalletItem and ends on the withdraw error.
                                    Analytics.trackAction(Strings.process("", ""))
                                    fragment.notifyHostDialogDismissed()
                                    UiMessages.showMessage("", "", AnalyticsEvents.WITHDRAW_ERROR)
                                }
                            }
                        })
                    } else {
                        Analytics.trackAction(Strings.process("", ""))
                        fragment.notifyHostDialogDismissed()
                        UiMessages.showMessage("", "", AnalyticsEvents.WITHDRAW_ERROR)
                    }
                }
            }
        )
    }
}
