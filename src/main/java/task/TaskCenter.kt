package task

import android.app.ActivityManager
import android.content.Context
import app.provider.AppContextHolder

/** The app's tasks in the recents list: ad pages opened in tasks of their own are closed, the newest task stays. */
object TaskCenter {
    @JvmStatic
    fun clearTasks() {
        val manager = AppContextHolder.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.drop(1).forEach { it.finishAndRemoveTask() }
    }
}
