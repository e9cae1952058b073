/*
 * Draws a rounded-rectangle track, filled with a solid color or a vertical gradient, and, while
 * running, a centered circle that grows each frame and then restarts small. start and stop flip
 * the running flag and redraw. Each draw while running posts a delayed message, and the handler's
 * invalidateSelf triggers the next draw, so the animation loops until stop.
 */
package drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

import com.b.w.mobile.ui.core.R

class PulseProgressDrawable(context: Context) : Drawable(), Animatable {

    private var running = false

    private var cornerRadius = 54f
    var gradientColors: IntArray? = null
    private var gradientShader: Shader? = null
    private var trackPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor(ZenmeTix.StringUtils.process("", ""))
    }
    /**
     * The number of pixels added to the ripple radius per frame; setRippleSpeed replaces this
     * dimension value.
     */
    private var rippleSpeed = context.resources.getDimension(
        R.dimen.ripple_speed
    )
    private var rippleRadius = 15f
    private val ripplePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor(ZenmeTix.StringUtils.process("", ""))
    }

    fun setBackgroundColor(bgColor: Int) {
        trackPaint.color = bgColor
    }

    fun setBackgroundColors(bgColors: IntArray) {
        gradientColors = bgColors
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }

    fun setRippleSpeed(speed: Int) {
        rippleSpeed = speed.toFloat()
    }

    override fun draw(canvas: Canvas) {
        // The shader is built only while gradientShader is null, so it takes its height from the
        // first canvas drawn with colors set; passing null positions spreads the colors evenly.
        if (gradientColors != null && gradientShader == null) {
            gradientShader = LinearGradient(
                0f,
                0f,
                0f,
                canvas.height.toFloat(),
                gradientColors!!,
                null, Shader.TileMode.CLAMP
            )
            trackPaint.shader = gradientShader
        }
        canvas.drawRoundRect(
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
            cornerRadius,
            cornerRadius,
            trackPaint
        )
        if (running) {
            // Example: with width 200 and speed 10, the radius goes 15, 25, … 105, and since 105 >
            // 100 it resets to 10.
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f,
                rippleRadius,
                ripplePaint
            )
            // Grow the ripple each frame; once it passes half the width it starts over
            rippleRadius = if (rippleRadius > canvas.width / 2) rippleSpeed else rippleRadius + rippleSpeed
            // A message is posted after 16 ms. If stop runs first, the pending message still
            // causes one more draw, but without the circle.
            animationHandler.sendEmptyMessageDelayed(0, 16)
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates this drawable.
     */
    private val animationHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    /**
     * Alpha and color filters are ignored, and the opacity is always reported as translucent.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isRunning(): Boolean = running

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

}
