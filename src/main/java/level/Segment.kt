package level

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * One end of the progress bar drawn in the crossword's shared cell: the start (code 0) at the left padding,
 * the end (code 1003) [width] along the cell.
 */
class Segment {
    var padding = 0f
    var cornerRadius = 0f
    var width = 0f
    var code = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun draw(canvas: Canvas) {
        val x = if (code == 1003) width else padding + cornerRadius
        canvas.drawCircle(x, canvas.height / 2f, cornerRadius / 2f, paint)
    }
}
