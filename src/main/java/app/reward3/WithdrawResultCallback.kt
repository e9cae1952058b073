/*
 * Receives the outcome of a withdrawal started by WithdrawAdListener, logging a result event
 * first. On success it dismisses the host dialog and shows a cash dialog with the converted
 * amount. For an enabled item it also calls consumeAdCount, stores a TaskRecord in the EventBus
 * and reports a ReviewPrompt. Any other code dismisses the host dialog and shows a withdraw-failed
 * toast.
 */
package app.reward3

import ZenmeTix.StringUtils
import app.base.BaseBindingDialogFragment
import app.reward.task.StatsHolder
import app.coinreward.ReportHelper.reportEvent
import app.reward3.EventLogger
import app.reward.EventReporter
import app.reward2.TaskRecord
import app.service.EventBus
import app.service.ServiceLocator
import app.util2.AnalyticsEvents
import app.util2.NumberFormatter
import com.b.w.mobile.ui.core.createCashDialog

class WithdrawResultCallback(private val fragment: WalletFragment) : WithdrawErrorListener2 {
    override fun onWithdrawResult(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: CacheEntry
    ) {
        EventLogger.logResult(StringUtils.process("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            fragment.notifyHostDialogDismissed()
            val activity = fragment.requireActivity()
            if (activity != null) {
                val b: BaseBindingDialogFragment<*> = createCashDialog(
                    NumberFormatter.formatDoubleRounded(
                        withdrawItemData.amount / StatsHolder.rewardRate

                    ).toString(),
                )
                b.show(activity.supportFragmentManager, StringUtils.process("", ""))
            }
            // This reads the adapter's current selection, not withdrawItemData, so the selected
            // index must stay unchanged until the result arrives.
            if (fragment.adapter.items.get(fragment.adapter.selectedIndex).enabled) {
                WithdrawManager.instance.consumeAdCount()
                val record = TaskRecord("", 0)
                ServiceLocator.get(EventBus::class.java)
                    .putRecord(TaskRecord::class.java.name, record, 0)
                val prompt = ReviewPrompt()
                reportEvent(
                    "", "", ReviewPrompt::class.java.name,
                    ServiceLocator.get(EventBus::class.java),
                    ReviewPrompt::class.java.name, prompt, 0
                )
            }
        } else {
            // Failure logs a second result event after the one at the start of the method.
            EventLogger.logResult(StringUtils.process("", ""))
            fragment.notifyHostDialogDismissed()
            EventReporter.showToast(
                "",
                "",
                AnalyticsEvents.WITHDRAW_FAILED
            )
        }
    }
}
