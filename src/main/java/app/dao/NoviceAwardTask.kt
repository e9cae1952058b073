/*
 * Room entity for one novice award task row, holding its day, mode, lock state, type, name,
 * progress and reward. Only the current progress and the received flag are var, so these are the
 * values callers change before writing the row back through the DAO's updateTask.
 */
package app.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "novice_award_day_task")
data class NoviceAwardTask(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Int,
    @JvmField @ColumnInfo(name = "day") val day: Int,
    @JvmField @ColumnInfo(name = "day_mode") val dayMode: Int,
    @JvmField @ColumnInfo(name = "lock_status") val lockStatus: Boolean,
    @JvmField @ColumnInfo(name = "task_type") val taskType: Int,
    @JvmField @ColumnInfo(name = "task_name") val taskName: String,
    @JvmField @ColumnInfo(name = "task_progress_total") val taskProgressTotal: Int,
    @JvmField @ColumnInfo(name = "task_progress_current") var taskProgressCurrent: Int,
    @JvmField @ColumnInfo(name = "task_receive") var taskReceive: Boolean,
    @JvmField @ColumnInfo(name = "task_reward") val taskReward: Int,
) {
    /* The task under the names that the award page and its adapters read it by. */
    val groupType: Int get() = day
    val target: Int get() = taskProgressTotal
    val source: Int get() = taskReward
    /**
     * received and clicked both read taskReceive, so a change made through one shows in the other.
     */
    val received: Boolean get() = taskReceive
    /**
     * Setting progress writes taskProgressCurrent, which updateTask then stores.
     */
    var progress: Int
        get() = taskProgressCurrent
        set(value) { taskProgressCurrent = value }
    var clicked: Boolean
        get() = taskReceive
        set(value) { taskReceive = value }
}
