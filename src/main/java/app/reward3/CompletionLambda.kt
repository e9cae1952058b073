/*
 * Passes a completed task's coins to rewardCoinsOf only when the record's position equals a
 * Strings.process result.
 */
package app.reward3

import app.text.Strings
import app.reward2.TaskRecord

suspend fun CoinWalletFragment.onTaskCompleted(taskCompletedMessage: TaskRecord) {
    if (taskCompletedMessage.position == Strings.process("", "")) {
        rewardCoinsOf(taskCompletedMessage.coins)
    }
}
