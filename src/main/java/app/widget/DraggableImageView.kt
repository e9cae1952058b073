/*
 * Lets the user drag an image view within its parent and, on release, slides it to the left or
 * right edge, chosen by where the finger lifts. ACTION_DOWN caches the parent size and the finger
 * position. ACTION_MOVE shifts and clamps the view by the finger delta. ACTION_UP calls
 * animateToEdge unless isAtEdge reports an undragged view already at an edge. lastX, lastY and
 * hasMoved carry state between events, so deltas and bounds are only valid after ACTION_DOWN.
 */
package app.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.sqrt

class DraggableImageView : AppCompatImageView {
    private var lastX = 0
    private var lastY = 0
    private var parentWidth = 0
    private var parentHeight = 0
    private var hasMoved = false // 是否拖动过

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun isAtEdge():Boolean{
        // For example, parentWidth 1080 and width 200 put the right edge at x = 880.
        return !hasMoved && (x == 0f || x == (parentWidth - width).toFloat())
    }

    fun animateToEdge(rawX: Int) {
        // Compares the finger's screen x with half the parent width: with 1080, rawX 600 goes
        // right and 500 goes left, each over 500 ms.
        if (rawX >= parentWidth / 2) {
            // 移动到屏幕宽度的中心线以上时，执行右移动画
            this.animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                .xBy((parentWidth - this.width - this.x)).start()
        } else {
            // 移动到屏幕宽度的中心线以下时，执行左移动画
            val animatorX =
                ObjectAnimator.ofFloat(this, ZenmeTix.StringUtils.process("", ""), this.x, 0f)
            animatorX.interpolator = DecelerateInterpolator()
            animatorX.duration = 500
            animatorX.start()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            when(action.and(MotionEvent.ACTION_MASK)) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    hasMoved = false
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastX = rawX
                    lastY = rawY
                    if (parent != null) {
                        with(parent as ViewGroup) {
                            parentHeight = height
                            parentWidth = width
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Parent size is 0 until ACTION_DOWN records it, and no drag happens before
                    // that.
                    hasMoved = parentHeight > 0.2f && parentWidth > 0.2f
                    if (hasMoved) {
                        val dx = rawX - lastX
                        val dy = rawY - lastY
                        // 移动距离为0时不视为拖动
                        val distance = sqrt(dx.times(dx).plus(dy.times(dy)).toDouble()).toInt()
                        // dx and dy are whole pixels, so the truncated distance is 0 only when
                        // both are 0.
                        if (distance == 0) {
                            hasMoved = false
                        }
                        if (hasMoved) {
                            // 获取手指实时移动的坐标
                            var x = this@DraggableImageView.x + dx
                            var y = this@DraggableImageView.y + dy
                            // 限制imageView拖动范围不能超过屏幕边界
                            x = when {
                                x < 0 -> 0f
                                x > parentWidth - width -> (parentWidth - width).toFloat()
                                else -> x
                            }
                            y = when {
                                y < 0 -> 0f
                                y + height > parentHeight -> (parentHeight - height).toFloat()
                                else -> y
                            }
                            this@DraggableImageView.x = x
                            this@DraggableImageView.y = y
                            // Advanced only after a real move, so the next delta is measured from
                            // here.
                            lastX = rawX
                            lastY = rawY
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!isAtEdge()) {
                        isPressed = false
                        animateToEdge(rawX)
                    }
                }
                else -> {
                }
            }
        }
        // When the view is undragged at an edge, the event goes to default handling so clicks
        // still work; otherwise the view consumes it.
        return if (isAtEdge()) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }
}
