/*
 * Handles the outcome of a check-in withdrawal. Success closes the dialog, shows a cash dialog
 * with the withdrawn amount, and for a claimable tier consumes an ad count and posts task and
 * review events. Any other code closes the dialog and reports an error event.
 */
package app.reward3

import app.analytics.Analytics
import app.events.EventBus
import app.events.ServiceLocator
import app.reward.EventReporter
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import strings.StringCipher
import app.util2.AppSettings
import app.util2.roundTo
import com.b.w.mobile.ui.core.createCashDialog

class CheckInWithdrawResultListener(private val checkInDialog: CheckInDialog) : WithdrawErrorListener2 {
    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        Analytics.logWithdraw(StringCipher.decode("", ""))
        if (withdrawErrorCode === WithdrawErrorCode.SUCCESS) {
            checkInDialog.dismissDialog()
            val activity = checkInDialog.activity
            // The cash dialog needs the hosting activity's fragment manager, so it is skipped when
            // the dialog has no activity.
            if (activity != null) {
                // The shown figure is the item's amount divided by TaskManager's reward rate,
                // passed through roundTo(1).
                val cashDialog = createCashDialog((withdrawItemData.amount / TaskManager.instance.rewardRate).roundTo(1).toString())
                val supportFragmentManager = activity.supportFragmentManager
                cashDialog.show(supportFragmentManager, StringCipher.decode("", ""))
            }
            // The claimable check uses the tier at the adapter's current index, not the
            // withdrawItemData passed in.
            val withdraw = CheckInDialog.getAdapterOf(checkInDialog).items[CheckInDialog.getAdapterOf(checkInDialog).index]
            if (withdraw.claimable) {
                WalletManager.consumeAdCount()
                val taskRecord = TaskRecord("", 0)
                ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, taskRecord, 0L)
                val reviewPrompt = ReviewPrompt()
                ServiceLocator.get(EventBus::class.java).post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
            }
            return
        }
        Analytics.logWithdraw(StringCipher.decode("", ""))
        checkInDialog.dismissDialog()
        EventReporter.report(
                "", "",
                AppSettings.ERROR_EVENT)
    }
}
