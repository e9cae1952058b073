package app.reward.task

import app.ads2.AdRecord

/**
 * 任务管理器
 *
 * 负责任务的提交、完成上报和状态查询
 */
interface TaskManager {
    /**
     * 提交任务
     *
     * @param forceSubmit 是否强制提交任务
     * @param isCompeted 任务是否已完成
     * @param serverTaskParams 任务信息
     */
    fun submitTask(
        forceSubmit: Boolean,
        isCompeted: Boolean = true,
        serverTaskParams: AdRecord? = null
    )

    /**
     * 完成任务上报
     *
     * 用于标记某个任务已完成。
     *
     * @param taskPosition 任务位置标识
     * @param serverTaskParams 任务信息（可选）
     */
    fun finishTask(
        taskPosition: String,
        serverTaskParams: AdRecord? = null
    )

    /**
     * 查询任务上报条件
     * 
     * @return 是否可以提交任务
     */
    fun canSubmit(): Boolean

    /**
     * 奖励兑换比例
     */
    val rewardRate: Float

    companion object {
        val instance: StatsHolder get() = StatsHolder
        val config: StatsHolder get() = StatsHolder

    }
}
