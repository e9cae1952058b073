/*
 * Lifecycle for a progress source: start, then finish, with onDestroy cancelling pending work.
 */
package app.launch

// 进度跟踪器接口
interface ProgressTracker {
    fun getMaxProgress(): Int
    fun duration(): Long
    fun start(needProgress: Boolean)
    fun finish()
    fun onDestroy()
}
