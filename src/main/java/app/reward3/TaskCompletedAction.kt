/*
 * Runs as a coroutine block that animates the record's coins on the withdraw fragment, but only
 * when the record's position matches the processed string.
 */
package app.reward3

import text.Strings
import app.reward2.TaskRecord
import kotlinx.coroutines.CoroutineScope

class TaskCompletedAction(private val taskCompletedMessage: TaskRecord, private val fragment: WithdrawFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (taskCompletedMessage.position == Strings.process("", "")) {
            fragment.animateCoins(taskCompletedMessage.coins)
        }
    }
}
