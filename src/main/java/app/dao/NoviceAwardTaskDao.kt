/*
 * Room DAO that reads day tasks as Flows filtered by day mode, sums received rewards, and writes
 * progress updates.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NoviceAwardTaskDao {

    @Query("SELECT * FROM novice_award_day_task WHERE day_mode=:dayMode")
    fun observeTasks(dayMode: Int): Flow<List<NoviceAwardTask>>

    /**
     * SUM yields NULL when no row matches, hence the nullable Int.
     */
    @Query("SELECT SUM(task_reward) AS completedTaskReward FROM novice_award_day_task WHERE day_mode=:dayMode AND task_receive=1")
    fun observeTotal(dayMode: Int): Flow<Int?>

    /**
     * With dayMode 2 and day 3, type 1 tasks on days 1 to 3 get progress 1.
     */
    @Query("UPDATE novice_award_day_task SET task_progress_current=1 WHERE day_mode=:dayMode AND day<=:day AND task_type=1")
    suspend fun initTasks(dayMode: Int, day: Int)

    /**
     * Room matches the row by its primary key id.
     */
    @Update
    suspend fun updateTask(task: NoviceAwardTask)
}
