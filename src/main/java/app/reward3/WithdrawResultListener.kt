/*
 * Handles a withdrawal result for the reward activity. In both outcomes it logs an event and
 * disables the reward. On success it shows a cash dialog with the converted amount; if the
 * selected reward item is enabled, it also consumes an ad count, posts a TaskRecord on the
 * EventBus and reports a ReviewPrompt through CoinRewardReporter. On failure it reports an
 * analytics event instead.
 */
package app.reward3

import app.coinreward.CoinRewardReporter
import app.util2.AnalyticsEvents
import app.util2.NumberFormats
import app.reward3.EventLogger
import app.report.EventReporter
import app.reward2.TaskRecord
import app.service.EventBus
import app.service.ServiceLocator
import app.reward.task.StatsHolder
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.createCashDialog

class WithdrawResultListener(
    private val activity: RewardActivity,
) : WithdrawErrorListener2 {
    override fun onWithdrawResult(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: CacheEntry
    ) {
        EventLogger.logEvent(StringUtils.process("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.disableReward()
            activity?.run {
                // The shown figure is the amount divided by StatsHolder's reward rate, rounded to
                // one decimal place; for example, an amount of 500 at a rate of 100 gives 5.0.
                val dialog = createCashDialog(
                    NumberFormats.roundDouble(withdrawItemData.amount / StatsHolder.instance.rewardRate, 1).toString()
                )
                dialog.show(supportFragmentManager, StringUtils.process("", ""))
            }
            // Reads the item at rewardState.index, so the index must lie within items or this
            // lookup throws.
            if (activity.rewardState.items[activity.rewardState.index].enabled) {
                WalletManager.consumeAdCount()
                val record = TaskRecord("", 0)
                ServiceLocator.getService(EventBus::class.java)
                    .post(TaskRecord::class.java.name, record, 0L)
                val prompt = ReviewPrompt()
                val eventBus = ServiceLocator.getService(EventBus::class.java)
                val promptName = ReviewPrompt::class.java.name
                CoinRewardReporter.reportEvent(
                    "",
                    "",
                    promptName,
                    eventBus,
                    promptName,
                    prompt,
                    0L
                )
            }
        } else {
            EventLogger.logEvent(StringUtils.process("", ""))
            activity.disableReward()
            EventReporter.report(
                "",
                "",
                AnalyticsEvents
            )
        }
    }
}
