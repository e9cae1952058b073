/*
 * Text view that can outline its glyphs. When the stroke width is above zero, onDraw runs the
 * normal text drawing twice on the same paint, first filled in the text color, then stroked in
 * strokeColor. Stroke color, width and a fake-bold flag come from XML attributes. invalidate is
 * blocked while a draw is in progress, because changing the text color mid-draw would otherwise
 * schedule another draw.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.b.w.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class StrokeTextView : AppCompatTextView,
    AutoSizeableTextView {
    private var strokeColor = 0

    private var strokeWidth = 0f

    /**
     * Stays 0, so a view without a strokeWidth attribute draws plain text.
     */
    private var defaultStrokeWidth = 0f

    private var fakeBold = false

    /**
     * 为防止重复调用[.invalidate]
     */
    private var drawing = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val arr: TypedArray = context?.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)!!
            // Without a strokeColor attribute the outline uses the text color.
            strokeColor = arr.getColor(R.styleable.StrokeTextView_strokeColor, currentTextColor)
            strokeWidth = arr.getDimension(R.styleable.StrokeTextView_strokeWidth, defaultStrokeWidth)
            fakeBold = arr.getBoolean(R.styleable.StrokeTextView_fakeBold, false)
            arr.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        setStrokeWidth(strokeWidth)
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    /**
     * 设置描边宽度
     *
     * @param unit       单位
     * @param strokeSize 尺寸
     * @see TypedValue.COMPLEX_UNIT_PX
     *
     * @see TypedValue.COMPLEX_UNIT_DIP
     *
     * @see TypedValue.COMPLEX_UNIT_SP
     */
    fun setStrokeDimension(unit: Int, strokeSize: Float) {
        // Converts to pixels; for example, 2 in COMPLEX_UNIT_DIP at density 3 gives 6 px.
        this.strokeWidth = TypedValue.applyDimension(unit, strokeSize, context.resources.displayMetrics)
    }

    /**
     * 如果视图在[.drawing]期间被重绘，则无需重新绘制
     */
    override fun invalidate() {
        if (drawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawing = true
            val textPaint: TextPaint = paint
            //绘制描边
            textPaint.style = Paint.Style.FILL // 指定为填充样式
            textPaint.isFakeBoldText = fakeBold
            super.onDraw(canvas) //绘制填充色
            val textColor: Int = currentTextColor //记录填充色
            // 设置画笔的样式及宽度 绘制边框
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = strokeWidth //绘制描边宽度
            // setTextColor triggers invalidate, which the drawing flag turns into a no-op.
            setTextColor(strokeColor) //绘制描边颜色
            super.onDraw(canvas) //绘制描边
            // Restored so currentTextColor still reports the fill color outside of drawing.
            setTextColor(textColor) //恢复填充色
            drawing = false
        } else {
            super.onDraw(canvas)
        }
    }
}
