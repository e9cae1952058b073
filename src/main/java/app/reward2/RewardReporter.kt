/*
 * Credits rewards to WalletManager.rateFlow and posts each amount on the EventBus right away, with
 * amounts taken from ConfigRewardProvider. submitTask pays only when the task was completed. It
 * then writes false to a cached flag, so canSubmit turns false. finishTask reads a persisted
 * counter, stores the counter plus one, and pays the reward for the old count.
 */
package app.reward2

import app.ads.dialog.FirstTaskConfig
import app.ads2.AdRecord
import app.event.App
import app.event.EventBus
import app.reward.task.TaskManager
import app.reward3.WalletManager
import app.storage.Store
import app.text.Strings

class RewardReporter : TaskManager {

    val flagKey = Strings.process("", "")
    val countKey = Strings.process("", "")

    override val rewardRate: Float get() = rewardProvider.getRatio()

    override fun canSubmit(): Boolean {
        // The flag defaults to true when absent, so canSubmit holds until the first submitTask
        // stores false.
        return Store.cache().getBoolean(flagKey, true)
    }

    override fun submitTask(isFirstTime: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        FirstTaskConfig.resetFirstTaskDone()
        // An uncompleted submit still credits and posts 0.
        val amount = if (isCompeted) rewardProvider.getReward(isFirstTime) else 0

        WalletManager.rateFlow.value += amount

        val store = Store.cache()
        store.putBoolean(flagKey, false)


        App.di.get(EventBus::class.java)
            .postDelayed<RewardAmount>(
                RewardAmount::class.java.name,
                RewardAmount(
                    amount = amount
                ), 0
            )
    }

    override fun finishTask(taskPosition: String, serverTaskParams: AdRecord?) {
        val store = Store.cache()
        val completeTaskNum = store.getInt(countKey, 0)
        store.putInt(countKey, completeTaskNum + 1)

        // The pre-increment count is used, so the first finishTask gets the count-0 tier.
        val rewardAmount = rewardProvider.getRewardForCount(completeTaskNum)
        WalletManager.rateFlow.value += rewardAmount

        App.di.get(EventBus::class.java).postDelayed<TaskRecord>(
            TaskRecord::class.java.name, TaskRecord(
                position = taskPosition,
                rewardAmount
            ),
            0
        )
    }

    val rewardProvider: RewardProvider
        get() = ConfigRewardProvider

}
