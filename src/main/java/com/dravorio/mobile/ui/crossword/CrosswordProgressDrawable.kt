/*
 * Draws an animated progress panel: a resource bitmap over the whole canvas, a rounded rectangle
 * inset by padding, then each segment in order. Segments are built once, on the first draw. While
 * running is true, draw posts a delayed message whose handler invalidates the drawable, so draw
 * runs again; start begins this loop and stop ends it after the current frame.
 */
package com.dravorio.mobile.ui.crossword

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import level.Segment
import util.StringDecoder
import com.b.w.mobile.ui.core.R as CoreR

class CrosswordProgressDrawable(val context: Context):Drawable(),Animatable {
    val paint = Paint()
    var running = false
    /**
     * Integer division gives 16 ms per frame, about 60 frames a second.
     */
    val frameDelay = 1000 / 60
    var cornerRadius = 0f
    var padding = 0f
    val segments = mutableListOf<Segment>()

    init {
        cornerRadius = context.resources.getDimension(CoreR.dimen.cornerRadius)
        padding = context.resources.getDimension(CoreR.dimen.padding)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(StringDecoder.decode("", ""))
    }

    /**
     * Reads the dimensions again, then appends a start segment at default width and an end segment
     * sized from the canvas; it only appends, so draw calls it just while the list is empty.
     */
    fun buildSegments(canvas: Canvas) {
        padding = context.resources.getDimension(CoreR.dimen.padding)
        cornerRadius = context.resources.getDimension(CoreR.dimen.cornerRadius)
        val start = Segment().apply {
            this.padding = this@CrosswordProgressDrawable.padding
            this.cornerRadius = this@CrosswordProgressDrawable.cornerRadius
        }
        segments.add(start)
        val end = Segment().apply {
            // For example, a 500 px canvas with 16 px padding and an 8 px radius gives a width of
            // 476.
            width = canvas.width - this@CrosswordProgressDrawable.padding - this@CrosswordProgressDrawable.cornerRadius
            code = 1003
            this.padding = this@CrosswordProgressDrawable.padding
            this.cornerRadius = this@CrosswordProgressDrawable.cornerRadius
        }
        segments.add(end)
    }

    // Each posted message triggers a redraw, driving the animation loop.
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    override fun draw(canvas: Canvas) {
        val bounds = RectF(padding, padding, canvas.width - padding, canvas.height - padding)

        val rect = Rect(0, 0, canvas.width, canvas.height)

        val bitmap =
            (context.resources.getDrawable(R.drawable.drawableBackground, null) as BitmapDrawable).bitmap


        canvas.drawBitmap(bitmap, rect, rect, Paint())
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

        // Segments are built on the first frame only, so later canvas size changes keep the first
        // widths.
        if (segments.isEmpty()) buildSegments(canvas)
        segments.forEach {
            it.draw(canvas)
        }
        // Posting only while running lets stop end the loop; the next frame follows about
        // frameDelay ms later.
        if (running)  handler.sendEmptyMessageDelayed(0,frameDelay.toLong())
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun start() {
        running = true
        // Invalidating triggers the first draw, which then keeps posting frames while running
        // stays true.
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }
}
