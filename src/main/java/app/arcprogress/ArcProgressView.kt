/*
 * Draws a circular progress arc: a track spanning sweepAngle, with a progress arc on top whose
 * sweep is progress's share of max. readAttributes loads styling from XML, then sets up the shared
 * paint and computes the target angle through update. onDraw fits the radius to the padded bounds,
 * optionally rotates the canvas, and draws the track before the progress arc. When animated,
 * update starts an ObjectAnimator toward targetAngle and each draw paints currentAngle instead.
 * Every draw reports a progress value to the listener, if one is set.
 */
package app.arcprogress

import ZenmeTix.StringUtils
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.b.w.mob.ui.home.R
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class ArcProgressView : View {

    /**
     * One Paint is shared by both arcs, so drawTrack and drawProgress must each set its colour and
     * shader before drawing.
     */
    @JvmField
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    var strokeWidth = 0f
    /**
     * Mapped by updatePaint: 1 is ROUND, 2 is SQUARE, and any other value is BUTT.
     */
    @JvmField
    var strokeCap = 0
    /**
     * onDraw lowers this to fit the view and stores the result, so it can shrink across draws but
     * never grows back unless setRadius is called.
     */
    @JvmField
    var radius = 0f
    @JvmField
    var startAngle = 0f
    @JvmField
    var rotationOffset = 0f
    @JvmField
    var trackColor = 0
    @JvmField
    var gradientEnabled = false
    @JvmField
    var progressColor = 0
    @JvmField
    var gradientStartColor = 0
    @JvmField
    var gradientEndColor = 0
    @JvmField
    var animated = false
    @JvmField
    var progress = 0f

    @JvmField
    var max = 1.0f

    /**
     * Full sweep for the current progress, computed by update as (progress / max) * sweepAngle.
     */
    @JvmField
    var targetAngle = 0f
    /**
     * Sweep drawn while animated; update resets it to 0 before each new animation.
     */
    @JvmField
    var currentAngle = 0f
    @JvmField
    var sweepAngle = 360f

    @JvmField
    var duration = 500L

    /**
     * Only one animation runs at a time, because update cancels the previous animator before it
     * creates the next.
     */
    @JvmField
    var animator: ObjectAnimator? = null
    @JvmField
    var progressListener: ProgressListener? = null


    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    interface ProgressListener {
        fun onProgress(progress: Float)
    }

    /**
     * Both axes use the same sizing rule from measureSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec)
        val height = measureSize(heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null)
            return

        val centerX = width / 2
        val centerY = height / 2

        val diameterX = width - paddingLeft - paddingRight
        val diameterY = height - paddingTop - paddingBottom

        // Half the smaller padded side, less one stroke width on each edge. For example, width
        // 200, no padding and stroke 10 give floor((200 - 20) / 2) = 90.
        val diameter = floor(min(diameterX - strokeWidth * 2, diameterY - strokeWidth * 2) / 2).toFloat()

        radius = min(diameter, radius)

        // save and restore keep the rotation from leaking into later drawing on this canvas.
        canvas.save()

        if (rotationOffset != 0f) {
            canvas.rotate(rotationOffset, centerX.toFloat(), centerY.toFloat())
        }

        val rectF = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // The track goes first so that the progress arc paints over it.
        drawTrack(canvas, rectF)
        drawProgress(canvas, centerX, centerY, rectF)

        canvas.restore()
    }

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setTrackColor(color: Int) {
        trackColor = color
    }

    /**
     * The arc is redrawn from the new angle on the next frame.
     */
    fun setCurrentAngle(currentAngle: Float) {
        this.currentAngle = currentAngle
        invalidate()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setGradientEndColor(color: Int) {
        gradientEndColor = color
    }

    /**
     * targetAngle is not recomputed until update runs again, for example through setProgress.
     */
    fun setMax(max: Float) {
        this.max = max
    }

    fun setProgressListener(listener: ProgressListener) {
        progressListener = listener
    }

    fun drawProgress(canvas: Canvas, centerX: Int, centerY: Int, rectF: RectF) {
        paint.color = progressColor

        // The shader is set only here, and drawTrack clears it, so a gradient never reaches the
        // track.
        if (gradientEnabled)
            paint.shader = SweepGradient(
                centerX.toFloat(), centerY.toFloat(),
                gradientStartColor, gradientEndColor
            )

        if (animated) {
            canvas.drawArc(rectF, startAngle, currentAngle, false, paint)
            // Mid-animation, progress is derived from the angle. For example, currentAngle 67.5
            // with max 1 and sweepAngle 270 reports 0.25.
            if (currentAngle == targetAngle)
                progressListener?.onProgress(progress)
            else
                progressListener?.onProgress(currentAngle * max / sweepAngle)
        } else {
            canvas.drawArc(rectF, startAngle, targetAngle, false, paint)
            progressListener?.onProgress(progress)
        }
    }

    fun drawTrack(canvas: Canvas, rectF: RectF) {
        // This clears any gradient left from the previous progress draw.
        paint.shader = null
        paint.color = trackColor
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint)
    }

    fun measureSize(uncheckedSize: Int): Int {
        val spec = MeasureSpec.getMode(uncheckedSize)
        val spec2 = MeasureSpec.getSize(uncheckedSize)

        // For AT_MOST, the wanted size is the arc's diameter plus stroke plus horizontal padding,
        // capped by the limit. For example, radius 40, stroke 5 and no padding give 90, which
        // stays under a limit of 200. EXACTLY and UNSPECIFIED return the spec size as is.
        return if (spec == MeasureSpec.AT_MOST) {
            val viewSize = ceil((radius.toDouble() + strokeWidth) * 2).toInt() + paddingLeft + paddingRight
            min(viewSize, spec2)
        } else
            spec2
    }

    fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView)
        strokeWidth = array.getDimension(R.styleable.ArcProgressView_strokeWidth, 0f)
        strokeCap = array.getInt(R.styleable.ArcProgressView_strokeCap, 0)
        radius = array.getDimension(R.styleable.ArcProgressView_radius, 0f)
        startAngle = array.getFloat(R.styleable.ArcProgressView_startAngle, 0f)
        rotationOffset = array.getFloat(R.styleable.ArcProgressView_rotationOffset, 0f)
        sweepAngle = array.getFloat(R.styleable.ArcProgressView_sweepAngle, 360f)
        trackColor = array.getColor(R.styleable.ArcProgressView_trackColor, Color.parseColor(StringUtils.process("", "")))
        gradientEnabled = array.getBoolean(R.styleable.ArcProgressView_gradientEnabled, false)
        progressColor = array.getColor(R.styleable.ArcProgressView_progressColor, Color.parseColor(StringUtils.process("", "")))
        gradientStartColor = array.getColor(R.styleable.ArcProgressView_gradientStartColor, Color.parseColor(StringUtils.process("", "")))
        gradientEndColor = array.getColor(R.styleable.ArcProgressView_gradientEndColor, Color.parseColor(StringUtils.process("", "")))
        animated = array.getBoolean(R.styleable.ArcProgressView_animated, false)
        duration = array.getInt(R.styleable.ArcProgressView_duration, 500).toLong()
        max = array.getFloat(R.styleable.ArcProgressView_max, 1f)
        progress = array.getFloat(R.styleable.ArcProgressView_progress, 0f)

        // updatePaint and update must run after every field is read, because update depends on
        // animated, max, progress and sweepAngle.
        updatePaint()
        update()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        update()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setRotationOffset(rotationOffset: Float) {
        this.rotationOffset = rotationOffset
    }

    fun setGradientStartColor(color: Int) {
        gradientStartColor = color
    }

    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }

    /**
     * The paint is updated right away, but the measured size changes only on the next layout pass.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        updatePaint()
    }

    fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
    }

    fun setGradientEnabled(gradientEnabled: Boolean) {
        this.gradientEnabled = gradientEnabled
    }

    fun updatePaint() {
        paint.strokeWidth = strokeWidth

        // Stroke style is required because drawArc with useCenter false must draw an outline, not
        // a filled wedge.
        paint.strokeCap = when (strokeCap) {
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
        paint.style = Paint.Style.STROKE
    }

    fun update() {
        // Clamping means progress above max draws at most the full sweep. For example, progress
        // 0.5, max 1 and sweepAngle 270 give a targetAngle of 135.
        progress = min(progress, max)

        targetAngle = (progress / max) * sweepAngle
        currentAngle = 0f

        // Without animation, drawProgress draws targetAngle directly, so currentAngle stays at 0.
        if (animated) {
            animator?.cancel()

            animator = ObjectAnimator.ofFloat(this, StringUtils.process("", ""), targetAngle)
            animator?.duration = duration
            animator?.start()
        }

        invalidate()
    }

}
