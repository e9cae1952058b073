/*
 * Draws a pill filled in the colour of its state and, while started, a white 270-degree arc. Each
 * draw advances the arc and reschedules tick 16 ms later, so the spin continues only while the
 * drawable is drawn and running stays true.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * LoadingButton's background: a rounded button in the colour of its state (1 normal, 2 pressed, 3 disabled);
 * while it runs, an arc turns in the middle of the button.
 */
class LoadingDrawable : Drawable(), Animatable {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 6f
        color = Color.WHITE
    }
    private var state = 1
    private var running = false
    private var angle = 0f
    /**
     * Only invalidates; the draw that follows moves the angle and schedules the next tick.
     */
    private val tick = Runnable { invalidateSelf() }

    fun setLoadingState(state: Int) {
        this.state = state
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds)
        // Half the height makes the ends full semicircles: a 48 px tall button gets 24 px corners.
        val radius = rect.height() / 2
        fillPaint.color = when (state) {
            2 -> PRESSED
            3 -> DISABLED
            else -> NORMAL
        }
        canvas.drawRoundRect(rect, radius, radius, fillPaint)
        if (running) {
            // The arc's box is half the button's height: a 48 px button draws its arc in a 24 px
            // square.
            val size = rect.height() / 4
            val arc = RectF(rect.centerX() - size, rect.centerY() - size, rect.centerX() + size, rect.centerY() + size)
            canvas.drawArc(arc, angle, 270f, false, arcPaint)
            // At 12 degrees per draw, one turn takes 30 draws, about 480 ms at 16 ms apart.
            angle = (angle + 12f) % 360f
            scheduleSelf(tick, SystemClock.uptimeMillis() + 16)
        }
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        // Removes any pending tick so no further redraw is scheduled; the final invalidate
        // repaints without the arc.
        unscheduleSelf(tick)
        invalidateSelf()
    }

    override fun isRunning(): Boolean = running

    override fun setAlpha(alpha: Int) {
        // Alpha and the colour filter reach only the fill; the arc keeps its own paint.
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        val NORMAL = Color.rgb(0x3D, 0x7B, 0xFF)
        val PRESSED = Color.rgb(0x2A, 0x5B, 0xC4)
        val DISABLED = Color.rgb(0xB0, 0xB8, 0xC8)
    }
}
