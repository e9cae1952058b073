/*
 * Shows a task-completion record's message on the screen only when its position equals one decoded
 * string.
 */
package app.reward3

import app.reward2.TaskRecord
import ZenmeTix.StringUtils

class TaskMessageHandler(
    private val taskCompletedMessage: TaskRecord,
    private val screen: RewardFragment
) {

    fun handle() {
        if (taskCompletedMessage.position == StringUtils.decode("", "")) {
            screen.showMessage(taskCompletedMessage.message)
        }
    }
}
