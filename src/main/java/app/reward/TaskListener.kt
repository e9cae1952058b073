/*
 * Declares callbacks for a novice award task being clicked or going overdue.
 */
package app.reward

import app.dao.NoviceAwardTask

interface TaskListener {
    fun onTaskClick(task: NoviceAwardTask)
    fun onTaskOverdue(task: NoviceAwardTask, overdue: Boolean)
}
