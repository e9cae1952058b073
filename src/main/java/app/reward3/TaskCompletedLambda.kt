/*
 * Plays the coin animation with the record's coinNum, but only when the record's position equals
 * the decoded string. Other records are ignored.
 */
package app.reward3

import app.reward2.TaskRecord
import app.strings.Strings

/**
 * 处理任务完成消息
 */
fun CoinWidgetActivity.onTaskCompleted(taskCompletedMessage: TaskRecord){
    if (taskCompletedMessage.position == Strings.decode("", "")){
        CoinWidgetActivity.playCoinAnimation(this, taskCompletedMessage.coinNum)
    }
}
