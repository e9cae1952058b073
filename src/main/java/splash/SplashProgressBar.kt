/*
 * Draws a horizontal bar as two rounded rectangles over the view's full bounds: the track at full
 * width, then the fill from the left edge to a width set by progress out of 100. Each setter
 * stores its value and calls invalidate, so the next onDraw shows it. One RectF is reused for both
 * shapes on each draw. setDuration only stores the time; onDraw doesn't read it.
 */
package splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** The splash's horizontal progress bar: a rounded track and a (gradient) fill of progress out of 100. */
class SplashProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * Light grey track until setTrackColor is called.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE0E0E0.toInt() }
    /**
     * Blue fill until setProgressColor is called or a gradient is set.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF1E88E5.toInt() }
    private val rect = RectF()
    private var progress = 0
    private var cornerRadius = 0f
    private var gradient: IntArray? = null

    /** The time the bar takes to fill. */
    var duration = 0L
        private set

    fun setProgress(progress: Int) {
        // Values outside 0..100 are clamped, so 150 draws a full bar and -5 an empty one.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun getProgress(): Int = progress

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setTrackColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setGradientColors(start: Int, end: Int) {
        gradient = intArrayOf(start, end)
        invalidate()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, trackPaint)
        // The fill's right edge as a share of the width. For example, width 400 at progress 25
        // gives 400 * 25 / 100 = 100 px.
        val end = width * progress / 100f
        // At progress 0 only the track is drawn.
        if (end <= 0f) return
        // The gradient spans 0..end, so it is rebuilt on each draw and its end color always sits
        // at the fill's edge. With no gradient set, the shader is cleared and the plain progress
        // color is used.
        progressPaint.shader = gradient?.let { LinearGradient(0f, 0f, end, 0f, it[0], it[1], Shader.TileMode.CLAMP) }
        rect.set(0f, 0f, end, height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint)
    }
}
