package app.reward

import app.dao.NoviceAwardTask

interface TaskListener {
    fun onTaskUpdated(task: NoviceAwardTask)
    fun onTaskOverdue(task: NoviceAwardTask, overdue: Boolean)
}
