package app.ads2

import app.reward.task.StatsHolder
import app.reward.task.TaskManager
import app.reward.task.TaskReporter

/**
 * The server side of a task: a task done through an ad is reported to the backend with that ad's details (the
 * coins themselves are counted locally by the reward reporter).
 */
class AdTaskStore : TaskManager {

    override val rewardRate: Float get() = StatsHolder.sdk.rewardRate

    override fun canSubmit(): Boolean = StatsHolder.sdk.canSubmit()

    override fun submitTask(forceSubmit: Boolean, isCompeted: Boolean, serverTaskParams: AdRecord?) {
        if (isCompeted) report("", serverTaskParams)
    }

    override fun finishTask(taskPosition: String, serverTaskParams: AdRecord?) {
        report(taskPosition, serverTaskParams)
    }

    private fun report(taskId: String, record: AdRecord?) {
        if (record == null) return
        TaskReporter.preReportTask(taskId, record.slotId ?: 0, record.platformId ?: 0, record.adId, record.price)
    }
}
