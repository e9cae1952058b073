/*
 * Receives progress values, plus repeatCount when completion is reported without progress.
 */
package app.launch

// 进度回调接口
interface ProgressCallback {
    fun onProgress(progress: Int, repeatTimes: Int)
}
