/*
 * Submits a task to the shared TaskStats instance, passing true.
 */
package app.ads.dialog

import task.TaskStats

suspend fun dialogCoroutine() {
    TaskStats.instance.submitTask(true)
}
