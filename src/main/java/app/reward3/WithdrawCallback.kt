/*
 * Finishes the withdrawal that AdLoadListener started. The dialog's reward is disabled whatever
 * the result. On success, a cash dialog shows the converted amount. If the selected item is
 * enabled, one ad count is also consumed and TaskRecord and ReviewPrompt events are published on
 * the EventBus. Any other error code reports an error instead.
 */
package app.reward3

import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.reward.UiMessages
import app.reward.task.StatsHolder
import app.reward2.TaskRecord
import app.util2.AnalyticsEvents
import app.util2.NumberUtils
import com.b.w.mobile.ui.core.createCashDialog
import events.reportEvent
import locator.EventBus
import locator.ServiceLocator
import strings.Strings

class WithdrawCallback(private val dialog: RewardDialog) : WithdrawErrorListener2 {

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: CacheEntry) {
        Analytics.EventReporter.trackEvent(Strings.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            dialog.disableReward()
            val activity: FragmentActivity? = dialog.activity
            // When the dialog has no activity, only the cash dialog is skipped, and the ad count
            // and event publishing below still run.
            if (activity != null) {
                // The amount is divided by StatsHolder's rewardRate before roundDouble is applied
                // with 1. For example, an amount of 250 at a rate of 100 gives 2.5.
                createCashDialog(NumberUtils.roundDouble(withdrawItemData.amount / StatsHolder.instance.rewardRate, 1).toString())
                        .show(activity.supportFragmentManager, Strings.decode("", ""))
            }
            if (dialog.adapter.items[dialog.adapter.index].enabled) {
                WalletManager.consumeAdCount()
                ServiceLocator.get(EventBus::class.java).publish(TaskRecord::class.java.name, TaskRecord("", 0), 0L)
                reportEvent("", "", ReviewPrompt::class.java.name, ServiceLocator.get(EventBus::class.java),
                        ReviewPrompt::class.java.name, ReviewPrompt(), 0L)
            }
        } else {
            Analytics.EventReporter.trackEvent(Strings.decode("", ""))
            dialog.disableReward()
            UiMessages.report("", "", AnalyticsEvents.ERROR_EVENT)
        }
    }
}
