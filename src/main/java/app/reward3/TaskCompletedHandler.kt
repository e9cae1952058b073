/*
 * Invokable handler that passes a task record's amount to the withdraw screen's coin update only
 * when its position matches a decoded value.
 */
package app.reward3

import app.reward2.TaskRecord
import ZenmeTix.StringUtils

class TaskCompletedHandler(private val taskCompletedMessage: TaskRecord, private val ctx: WithdrawFragment) {
    suspend operator fun invoke() {
        if (taskCompletedMessage.position == StringUtils.decode("", "")) {
            WithdrawFragment.updateCoins(ctx, taskCompletedMessage.amount)
        }
    }
}
