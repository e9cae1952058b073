/*
 * Drives a simulated 0–100 progress on the main looper with three message types. When progress is
 * wanted, MSG_PROGRESS ticks every 30 ms and reports the value. Each tick adds one only while
 * progress is below progressCap. MSG_REPEAT raises that cap by one every 500 ms, up to 98.
 * finish() lifts the cap to 100 so the ticks can reach the end. Without progress, a single
 * MSG_DONE reports completion, either after 10 s or at once on finish(). onDestroy drops every
 * pending message so no callback fires afterwards.
 */
package app.launch

import ZenmeTix.StringUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.ad.express.PropertyAppender
import app.log.LogHub

// 加载进度跟踪器，基于 Handler 定时消息的进度实现
class LaunchProgressTracker(
    val context: Context,
    val callback: ProgressCallback?
) : ProgressTracker {

    // 延迟与间隔常量
    private val startDelay = 210L    // 未使用
    private val delayInterval = 240L // 未使用
    private val tickDelay = 30L      // 进度递增间隔
    private val repeatDelay = 500L   // 进度上限递增间隔
    private val idleDelay = 10000L   // 无进度需求时发送 MSG_DONE 的延迟

    // 状态变量
    private var progress = 0
    private var repeatCount = 0
    val reserved = 22
    private val maxProgress = 100
    /**
     * Ticks stall here until MSG_REPEAT raises the cap or finish() sets it to 100.
     */
    var progressCap = maxProgress - reserved  // 78
    var needProgress = true

    // 消息类型
    private val MSG_PROGRESS = 1
    private val MSG_REPEAT = 4
    private val MSG_DONE = 3

    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    val handler: TickHandler by lazy {
        TickHandler(Looper.getMainLooper())
    }

    override fun getMaxProgress(): Int = maxProgress

    // 进度走满所需的时间
    override fun duration(): Long = maxProgress * tickDelay

    override fun start(needProgress: Boolean) {
        this.needProgress = needProgress
        if (needProgress) {
            handler.sendEmptyMessage(MSG_PROGRESS)
            // The cap starts growing only after the first 500 ms.
            handler.sendEmptyMessageDelayed(MSG_REPEAT, repeatDelay)
        } else {
            handler.sendEmptyMessageDelayed(MSG_DONE, idleDelay)
        }
    }

    override fun finish() {
        if (needProgress) {
            progressCap = maxProgress
            handler.removeMessages(MSG_REPEAT)
        } else {
            // The delayed MSG_DONE is dropped first so completion is reported once, immediately.
            handler.removeMessages(MSG_DONE)
            handler.sendMessage(handler.obtainMessage(MSG_DONE))
        }
    }

    override fun onDestroy() {
        LogHub.adLogger.log(StringUtils.codec("", ""))
        handler.removeMessages(MSG_PROGRESS)
        handler.removeMessages(MSG_DONE)
        handler.removeMessages(MSG_REPEAT)
    }

    inner class TickHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PROGRESS -> {
                    // The value is reported before it is incremented, so the first report is 0.
                    // Once 100 has been reported, no further tick is posted and the chain ends.
                    callback?.onProgress(progress, 0)
                    val builder = StringBuilder()
                    builder.append(StringUtils.codec("", ""))
                    PropertyAppender.append(builder, progress, "", "")
                    PropertyAppender.append(builder, maxProgress, "", "")
                    LogHub.adLogger.log(builder.append(progressCap).toString())
                    if (progress < maxProgress) {
                        // At the cap the tick still reposts and polls every 30 ms. For example, at
                        // 2.5 s the ticks have reached the cap at 83. From then on, progress
                        // climbs one point per 500 ms.
                        if (progress < progressCap) progress++
                        sendMessageDelayed(obtainMessage(MSG_PROGRESS), tickDelay)
                    }
                }
                MSG_DONE -> callback?.onProgress(maxProgress, repeatCount)
                MSG_REPEAT -> {
                    // The cap stops at 98, so progress never passes 98 until finish().
                    if (progressCap < maxProgress - 2) {
                        progressCap++
                        sendMessageDelayed(obtainMessage(MSG_REPEAT), repeatDelay)
                    }
                }
            }
        }
    }
}
