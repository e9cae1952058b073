/*
 * Progress bar view that fills a rounded rectangle with slanted stripes alternating between two
 * paint colours, and can slide those stripes sideways. The rectangle's width is the
 * progress/maxProgress share of the view's width. The constructor reads geometry, colours,
 * duration and the auto-start flag from the Shimmer style attributes. The animator is built on the
 * first access through start() or stop(), and it switches the view to a hardware layer. On each
 * frame it stores a 0–360 value in angle and invalidates the view, and onDraw uses that value as a
 * pixel offset for every stripe.
 */
package app.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.b.w.mobile.ui.core.R

class ShimmerView : View {

    val primaryPaint = Paint()
    val secondaryPaint = Paint()
    /**
     * Horizontal stripe offset in pixels, driven from 0 to 360; it is not used as a rotation.
     */
    private var angle = 0f
    private val animatorLazy: Lazy<ValueAnimator>
    val animator get() = animatorLazy.value
    
    val path = Path()
    private var maxProgress = 100
    private var progress = 0
    private var cornerRadius = 20f
    private var slant = 45f
    private var stripeWidth = 20f
    private var padding = 0f
    var duration = 3000L
    var autoStart = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        primaryPaint.style = Paint.Style.FILL
        secondaryPaint.style = Paint.Style.FILL
        // Built on first access of animator, so the hardware layer and the animator only exist
        // once start() or stop() has been called.
        animatorLazy = lazy {
            setLayerType(LAYER_TYPE_HARDWARE, null)
            ValueAnimator.ofFloat(0f, 360f).apply {
                // Duration is copied when the animator is built, so later changes to duration do
                // not reach it.
                this.duration = this@ShimmerView.duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener {
                    angle = it.animatedValue as Float
                    invalidate()
                }
            }
        }
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.Shimmer, 0, 0)
        try {
            progress = typedArray.getInt(R.styleable.Shimmer_colorShape_progress, 0)
            maxProgress = typedArray.getInt(R.styleable.Shimmer_colorShape_maxProgress, 100)
            cornerRadius = typedArray.getDimension(R.styleable.Shimmer_colorShape_cornerRadius, 20f)
            stripeWidth = typedArray.getDimension(R.styleable.Shimmer_colorShape_stripeWidth, 20f)
            slant = typedArray.getDimension(R.styleable.Shimmer_colorShape_slant, 45f)
            padding = typedArray.getDimension(R.styleable.Shimmer_colorShape_padding, 0f)
            autoStart = typedArray.getBoolean(R.styleable.Shimmer_colorShape_autoStart, false)
            // When the attribute is absent, the duration becomes 2000 ms, replacing the field's
            // initial 3000.
            duration = typedArray.getInteger(R.styleable.Shimmer_colorShape_duration, 2000).toLong()
            primaryPaint.color = typedArray.getColor(R.styleable.Shimmer_colorShape_primaryColor, 0)
            secondaryPaint.color = typedArray.getColor(R.styleable.Shimmer_colorShape_secondaryColor, 0)
        } finally {
            typedArray.recycle()
        }
        // This runs after every attribute has been read, so an auto-started animator gets the
        // styled duration.
        if (autoStart) {
            start()
        }
    }

    /**
     * The colour setters do not invalidate, so a new colour appears on the next redraw; a running
     * animation redraws on every frame.
     */
    fun setPrimaryColor(color: Int) {
        primaryPaint.color = color
    }

    fun setSecondaryColor(color: Int) {
        secondaryPaint.color = color
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    /**
     * Only a plain ColorDrawable background is replaced with a rounded, stroked rectangle that
     * uses the current cornerRadius; any other background is kept as it is.
     */
    fun applyBackground(bgColor: Int, sColor: Int) {
        if (background is ColorDrawable) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setColor(bgColor)
            gradientDrawable.setStroke(resources.getDimension(R.dimen.stroke).toInt(), sColor)
            gradientDrawable.cornerRadius = cornerRadius
            background = gradientDrawable
        }
    }

    fun start() {
        animator?.start()
    }

    fun stop() {
        animator?.cancel()
    }

    /**
     * Cancelling here stops the update listener from invalidating a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Progress 30 of 100 on a 300 px view fills 90 px. The clip rectangle is inset by padding,
        // so its right edge is at 90 - padding.
        val filled = (progress.toFloat() / maxProgress) * width
        val bgRect = RectF(padding, padding, filled - padding, height - padding)

        canvas.save()

        // The clip takes effect when clipPath is called, so the path can be reset and reused for
        // the stripes afterwards.
        path.reset()
        path.addRoundRect(bgRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(path)

        // Two extra stripes keep the right end covered. With 90 px filled and 20 px stripes, the
        // count is 4 + 2 = 6.
        val count = (filled / stripeWidth).toInt() + 2
        // Begin well left of the bar so shifted stripes still cover it during the animation.
        val start = -24
        val end = count

        // With 20 px stripes, the stripe at i = -24 starts at x = -481 + angle, which is at most
        // -121, so the left edge stays covered.
        for (i in start until end) {
            // The next stripe starts stripeWidth further right, but each stripe is stripeWidth + 1
            // wide, so neighbours overlap by 1 px and no gap shows between them.
            val x1 =
                stripeWidth * i + angle - 1
            val x2 =
                x1 + stripeWidth + 1

            // In Kotlin an odd negative i gives -1 here, so it falls to the secondary paint and
            // the alternation continues across zero.
            val paint = when (i % 2 == 0) {
                true -> primaryPaint
                false -> secondaryPaint
            }

            path.reset()
            path.moveTo(x1, padding)
            path.lineTo(x2, padding)
            // The bottom corners sit slant pixels left of the top corners, so each stripe is a
            // parallelogram leaning left.
            path.lineTo(x2 - slant, height - padding)
            path.lineTo(x1 - slant, height - padding)
            path.close()

            canvas.drawPath(path, paint)
        }

        // Restoring removes the clip that was added after save().
        canvas.restore()
    }
}
