/*
 * Runs a repeating pulse on the button. startPulse builds an AnimatorSet once, plays it, and
 * queues handler message 0 to call startPulse again after zoomInterval plus a style-dependent
 * delay. This loop continues until stopPulse clears the handler. The alt style chains extra steps
 * through an end listener. The style flag must be set before the first startPulse, because the set
 * is never rebuilt.
 */
package app.widget

import ZenmeTix.StringUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton

class PulseButton : AppCompatButton {

    constructor(context: Context?) : super(context!!) {
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
    }

    private var useAltStyle = false


    private var pulseSet: AnimatorSet? = null

    /**
     * Used only by the alt style. It is created at the first end of pulseSet and started 200 ms
     * after the second end.
     */
    private var delayedPulseSet: AnimatorSet? = null
    /**
     * Alternates between the two ends of pulseSet in the alt style. False means the next end
     * replays the main set; true means it starts delayedPulseSet.
     */
    private var pendingRestart = false
    /**
     * Pause added after each cycle's own running time before the next startPulse; the default is
     * 2500 ms.
     */
    private var zoomInterval = 2500L


    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            startPulse()
        }
    }

    fun setUseAltStyle(useStyle2: Boolean) {
        useAltStyle = useStyle2
    }

    fun setZoomInterval(zoomInterval: Long) {
        this.zoomInterval = zoomInterval
    }

    fun startPulse() {
        if (pulseSet == null) {

            // ZOOM 效果
            if (useAltStyle) {

                // 主脉冲动画 - 连续两次放大
                val mainZoomFirst = ObjectAnimator.ofFloat(
                    this,
                    StringUtils.process("", ""),
                    1f, 1.1f,0.97f, 1.02f,1f
                )
                val mainZoomSecond = ObjectAnimator.ofFloat(
                    this,
                    StringUtils.process("", ""),
                    1f, 1.1f,0.97f, 1.02f,1f
                )

                // With a linear interpolator, the five keyframes split the 500 ms into four
                // segments of 125 ms each.
                mainZoomFirst.interpolator = LinearInterpolator()
                mainZoomSecond.interpolator = LinearInterpolator()
                pulseSet = AnimatorSet().apply {
                    playTogether(mainZoomFirst, mainZoomSecond)
                    duration = 500 // 总时长500ms
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {

                            // Built once inside the listener, so later cycles reuse the same
                            // delayed set. Its 600 ms over five keyframes gives 150 ms per
                            // segment.
                            if (delayedPulseSet == null) {
                                // 延迟效果
                                val delayedZoomFirst = ObjectAnimator.ofFloat(
                                    this@PulseButton,
                                    StringUtils.process("", ""),
                                    1f, 1.08f,0.97f, 1.025f,1f
                                )
                                val delayedZoomSecond = ObjectAnimator.ofFloat(
                                    this@PulseButton,
                                    StringUtils.process("", ""),
                                    1f, 1.08f,0.97f, 1.025f,1f
                                )
                                delayedZoomFirst.interpolator = LinearInterpolator()
                                delayedZoomSecond.interpolator = LinearInterpolator()

                                delayedPulseSet = AnimatorSet().apply {
                                    playTogether(delayedZoomFirst, delayedZoomSecond)
                                    duration = 600
                                }
                            }
                            // Trace: the first end sets pendingRestart true and replays the set in
                            // 150 ms. The second end resets it and starts the delayed set in 200
                            // ms, so one alt cycle runs 500 + 150 + 500 + 200 + 600 = 1950 ms.
                            if (pendingRestart) {
                                pendingRestart = false
                                // 第二次执行完成，200ms后开始delayed
                                handler.postDelayed({
                                    delayedPulseSet!!.start()
                                }, 200)

                            } else {
                                // 第一次执行完成，150ms后再执行一次主动画
                                handler.postDelayed({
                                    pulseSet!!.start()
                                }, 150)
                                pendingRestart = true
                            }
                        }
                    })
                }

            }
            // ORIGINAL 效果
            else {
                // 主脉冲动画 - 重复1次的缩放效果
                val mainPulseFirst = ObjectAnimator.ofFloat(
                    this,
                    StringUtils.process("", ""), 1f, 1.15f, 1f
                )
                val mainPulseSecond = ObjectAnimator.ofFloat(
                    this,
                    StringUtils.process("", ""), 1f, 1.15f, 1f
                )


                // 设置重复次数
                mainPulseFirst.repeatCount = 1
                mainPulseSecond.repeatCount = 1

                // The duration of 1000 applies to each child, and repeatCount 1 plays each child
                // twice. One cycle therefore lasts 2000 ms, which matches delayTime for this
                // style.
                pulseSet = AnimatorSet().apply {
                    interpolator = LinearInterpolator()
                    playTogether(mainPulseFirst, mainPulseSecond)
                    duration = 1000 // 每次缩放持续1秒
                }
            }
        }

        // Keeps a second restart from being queued while the set is still running, for example
        // when startPulse is called again from outside.
        if (pulseSet!!.isStarted) return

        // 启动主动画
        pulseSet!!.start()

        // 设置延迟消息，在zoomInterval + delayTime后重新开始

        // 不同动画类型的延迟时间
        val delayTime = if (useAltStyle) 1450 else 2000

        // Example: the original style with the default interval posts the next startPulse 2500 +
        // 2000 = 4500 ms after this start.
        handler.sendEmptyMessageDelayed(0, zoomInterval + delayTime)
    }
    /**
     * Clears the queued restart first, so no new loop is scheduled while the set is being
     * cancelled.
     */
    fun stopPulse() {
        // 移除所有 pending 消息
        handler.removeMessages(0)

        // 停止动画
        if (pulseSet?.isStarted == true) {
            pulseSet?.cancel()
        }
        // 取消会触发结束回调并再排一次动画, 一并移除
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops the loop when the view leaves the window, so the handler stops restarting animations
     * on a detached view.
     */
    override fun onDetachedFromWindow() {
        stopPulse()
        super.onDetachedFromWindow()
    }
}
