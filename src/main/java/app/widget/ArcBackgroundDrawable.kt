/*
 * Drawable that fills its bounds with either a solid colour or a top-to-bottom gradient and gives
 * the bottom edge a downward bulge. A rectangle covers everything down to arcHeight above the
 * bottom. A quadratic curve across the full width, with its control point at the bottom centre,
 * then fills the area below that rectangle.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class ArcBackgroundDrawable(
    private val arcHeight: Int,
    private vararg val colors: Int
) : Drawable() {
    /**
     * Returns evenly spaced gradient positions, one for each colour. With 3 colours the step is
     * 0.5: the loop adds 0 and 0.5, and 1 is appended at the end.
     */
    private fun gradientStops(): FloatArray {
        if (colors.size < 2) {
            return floatArrayOf(1f)
        }
        val step = 1f / (colors.size - 1)
        val stops = ArrayList<Float>()
        var value = 0f
        while (value < 1f) {
            stops.add(value)
            value += step
        }
        stops.add(1f)
        return stops.toFloatArray()
    }
    
    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val paint = Paint()
        paint.isAntiAlias = true
        // A single colour is drawn as flat paint, because LinearGradient needs at least two
        // colours.
        if (colors.size == 1) {
            paint.color = colors[0]
        } else {
            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                colors,
                gradientStops(),
                Shader.TileMode.CLAMP
            )
        }
        paint.style = Paint.Style.FILL
        canvas.drawRect(Rect(0, 0, width, height - arcHeight), paint)
        val path = Path()
        // A quadratic curve only reaches halfway toward its control point. With height 200 and
        // arcHeight 40, the rectangle ends at y = 160 and the curve's lowest point is y = 180.
        path.moveTo(0f, (height - arcHeight).toFloat())
        path.quadTo(
            (width / 2).toFloat(),
            height.toFloat(),
            width.toFloat(),
            (height - arcHeight).toFloat()
        )
        canvas.drawPath(path, paint)
    }

    /**
     * Alpha and colour filters are accepted but not applied to the paint.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?)  {}

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
