/*
 * Draws one dashed line through the middle of the view, horizontal when orientation equals
 * horizontalOrientation and vertical otherwise. Dash lengths, stroke width, color and orientation
 * come from XML attributes read in the constructor. A single Paint is built lazily from those
 * fields on first use. Setters for dash, width and color update both the field and the Paint and
 * then invalidate, so the next onDraw uses the new look.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.b.w.mobile.ui.core.R

class LineView : View {
    /**
     * Reference value that orientation is compared against; both start at 0, so the line is
     * horizontal unless one of them is changed.
     */
    private var horizontalOrientation: Int = 0

    /*** 虚线实做长度 */
    private var dashOn: Int = 0
    /*** 虚线间隔长度 */
    private var dashOff: Int = 0
    /*** 虚线线宽 */
    private var strokeWidth: Int = 0
    /*** 界线颜色 */
    private var color: Int = 0
    private var dashPhase: Int = 1
    /*** 方向:等于horizontalOrientation时水平,否则垂直 */
    private var orientation: Int = 0

    /*** 虚线的画笔 */
    @get:JvmName("linePaintValue")
    private val linePaint by lazy {
        // Built on first access, which comes after initAttributes has filled the fields, so the
        // paint starts with the XML values.
        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = color
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = strokeWidth.toFloat()
        linePaint.pathEffect = DashPathEffect(floatArrayOf(dashOn.toFloat(), dashOff.toFloat()), 0F)
        linePaint
    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * 方法作用: 读取自定义属性
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs nothing is read, and the dash, width, color and orientation fields stay at
        // 0.
        val arr = attrs?.let { context?.obtainStyledAttributes(attrs, R.styleable.LineView) }
        if (attrs == null) {
            return
        }
        if (arr != null) {
            // Defaults apply per attribute: 5 px dashes, 5 px gaps, a 3 px stroke and black.
            dashOn = arr.getDimensionPixelSize(R.styleable.LineView_lineDashOn, 5)
            dashOff = arr.getDimensionPixelSize(R.styleable.LineView_lineDashOff, 5)
            strokeWidth = arr.getDimensionPixelSize(R.styleable.LineView_lineStrokeWidth, 3)
            color = arr.getColor(R.styleable.LineView_lineColor, Color.BLACK)
            orientation = arr.getInt(R.styleable.LineView_lineOrientation, horizontalOrientation)
            arr.recycle()
        }
    }

    fun getDashOn(): Int {
        return dashOn
    }

    fun getDashOff(): Int {
        return dashOff
    }

    fun getStrokeWidth(): Int {
        return strokeWidth
    }

    fun getHorizontalOrientation(): Int {
        return horizontalOrientation
    }

    fun getDashPhase(): Int {
        return dashPhase
    }

    fun getOrientation(): Int {
        return orientation
    }

    fun getLinePaint(): Paint {
        return linePaint
    }

    fun getColor(): Int {
        return color
    }

    fun setDashOn(dashOn: Int) {
        this.dashOn = dashOn
        // DashPathEffect takes its intervals only when constructed, so a new effect is built from
        // both current lengths.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(this.dashOn.toFloat(), dashOff.toFloat()), 0F)
        invalidate()
    }

    fun setDashOff(dashOff: Int) {
        this.dashOff = dashOff
        linePaint.pathEffect = DashPathEffect(floatArrayOf(dashOn.toFloat(), this.dashOff.toFloat()), 0F)
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        linePaint.strokeWidth = strokeWidth.toFloat()
        invalidate()
    }

    fun setHorizontalOrientation(horizontalOrientation: Int) {
        // Only stores the value and does not invalidate, so the change shows on the next redraw.
        this.horizontalOrientation = horizontalOrientation
    }

    fun setDashPhase(dashPhase: Int) {
        this.dashPhase = dashPhase
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setColor(color: Int) {
        this.color = color
        linePaint.color = color
        invalidate()
    }

    /**
     * 方法作用: 画虚线
     */
    override fun onDraw(canvas: Canvas) {
        if (orientation == horizontalOrientation) {
            // Centered on the cross axis: a view 10 px high draws at y = 5 across its full width.
            val y = 0.5f * height
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        } else {
            val x = 0.5f * width
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
        }
    }
}
