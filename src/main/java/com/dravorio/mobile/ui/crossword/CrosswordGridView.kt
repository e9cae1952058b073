/*
 * Builds a small crossword of two words on a fixed four-by-four grid and animates it. setWords
 * creates one TextView per letter, finds the first shared letter and puts an animated overlay in
 * that cell; the crossing indices it stores drive both onLayout and revealAnswer. Cells are found
 * again through resource ids resolved by name at runtime, each from a decoded prefix plus the
 * cell's index along its word. revealAnswer needs a prior setWords that found a crossing; it then
 * bounces the cells ring by ring outward and reports the end to the listener given to
 * setAnswerAnimEndListener.
 */
package com.dravorio.mobile.ui.crossword

import anim.ViewAnimations
import logging.AdLogger
import strings.Strings
import util.StringBuilderUtils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView

import com.b.w.mobile.ui.core.R as CoreR

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [ViewGroup] that lays out two words on a grid of four by four cells, crossing
 * at a shared letter. The index of the shared letter in the first word gives the
 * crossing row, its index in the second word the crossing column. The shared cell
 * is shown by an animated overlay view instead of a plain letter cell.
 */

class CrosswordGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Custom getters, so the dimension is read again from resources, as pixels in a float, on
     * every access by onLayout and onMeasure.
     */
    val cellSpacing get() = resources.getDimension(CoreR.dimen.crossword_cell_spacing)
    val cellSize get() = resources.getDimension(CoreR.dimen.crossword_cell_size)
    // ── internal state ────────────────────────────────────────────────────

    var sharedLetter = ""
        /**
         * Assigned only inside setWords, and only when a shared letter is found.
         */
        private set
    /**
     * Stays -1 until setWords finds a shared letter.
     */
    private var crossRow = -1   // row index of the shared cell
    private var crossCol = -1   // col index of the shared cell

    /**
     * Sets the two words to display. The first word is laid out down a column,
     * the second along a row; they cross at the first letter they share.
     */
    fun setWords(word0: String, word1: String) {
        // Drops every previous cell and the overlay, so a repeated call replaces the grid instead
        // of stacking views.
        removeAllViews()
        crossRow = -1
        crossCol = -1

        // Find intersection
        var done = false
        // The inner loop over word1 runs only while no crossing is known, so rows after the
        // crossing add just their own word0 cell. Example: word0 "CAT", word1 "BAT": r=0 adds B, A
        // and T, r=1 matches A at c=1, giving crossRow=1 and crossCol=1, and r=2 adds T.
        word0.forEachIndexed { r, dc ->
            if (crossRow < 0) {  // keep looking until found
                word1.forEachIndexed { c, ac ->
                    if (dc == ac && !done) {
                        sharedLetter = dc.toString()
                        crossRow = r
                        crossCol = c
                        done = true
                        // The shared cell is shown by the progress overlay
                        val overlay = createProgressView()
                        // revealAnswer, playCorrectAnimation and onLayout all find the overlay by
                        // this fixed id.
                        overlay.id = R.id.idFourth
                        // Builds a log line with the shared letter, the crossing column and then
                        // the row, and sends it to AdLogger.
                        val message = StringBuilder()
                        message.append(Strings.decode("", ""))
                        message.append(dc)
                        message.append(Strings.decode("", ""))
                        StringBuilderUtils.appendValues(message, crossCol, "", "")
                        AdLogger.log(message.append(crossRow).toString())
                        // The overlay takes the slot of the word1 cell at column c, which was
                        // added on the r=0 pass under the same name-built id used in this lookup.
                        addView(overlay)
                        // remove the plain cell that the overlay replaces
                        removeView(
                            findViewById<View>(
                                resources.getIdentifier(
                                    Strings.decode("", "") + c,
                                    Strings.decode("", ""),
                                    context.packageName
                                )
                            )
                        )
                    } else if (r == 0) {
                        // add the cells of the second word on the first pass
                        val tv = createLetterView(ac.toString())
                        // getIdentifier returns 0 when no id resource has the built name, so each
                        // index used needs a matching id in the app package.
                        tv.id = resources.getIdentifier(
                            Strings.decode("", "") + c,
                            Strings.decode("", ""),
                            context.packageName
                        )
                        addView(tv)
                        AdLogger.log(Strings.decode("", "") + ac)

                    }
                }
            }
            // The crossing row gets no word0 cell because the overlay already fills it.
            if (crossRow != r) {
                // add the cells of the first word (skip shared cell — overlay owns that slot)
                val tv = createLetterView(dc.toString())
                tv.id = resources.getIdentifier(
                    Strings.decode("", "") + r,
                    Strings.decode("", ""),
                    context.packageName
                )
                addView(tv)
                AdLogger.log(Strings.decode("", "") + dc)
            }
        }
        // Children were added without layout params, and onLayout places them by id, so a new
        // layout pass is needed to position them.
        requestLayout()
    }

    /**
     * Returns a detached, pre-measured cell; the caller assigns its id and adds it.
     */
    fun createLetterView(letter: String): TextView = TextView(context).apply {
        text = letter
        setTextColor(
            Color.parseColor(
                Strings.decode("", "")
            )
        )
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.crossword_cell_text_size))
        background = resources.getDrawable(R.drawable.crossword_cell_background, null)
        gravity = Gravity.CENTER
        includeFontPadding = false
        // Turned off on the parent so the 1.2x scale in revealAnswer can draw past a cell's
        // bounds.
        this@CrosswordGridView.setClipToPadding(false)
        this@CrosswordGridView.setClipChildren(false)

        // Cells are measured here at exactly cellSize because onMeasure sets only the grid's own
        // size and never measures children.
        measure(
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
        )
    }

    // ── public API ────────────────────────────────────────────────────────

    /**
     * Returns a new overlay view for the shared cell, backed by an animated
     * progress drawable.
     */
    fun createProgressView(): TextView {
        val ctx = context
        val progressView = TextView(ctx)

        val viewContext = progressView.context
        // The drawable starts as soon as the view is created, before setWords adds it, so the
        // overlay animates from the moment it appears.
        val drawable = CrosswordProgressDrawable(viewContext)
        progressView.also { view ->
            view.background = drawable
            drawable.start()
        }
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a colour
        // it accepts.
        progressView.setTextColor(
            Color.parseColor(
                Strings.decode("", "")
            )
        )
        setClipToPadding(false)
        setClipChildren(false)
        progressView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            progressView.resources.getDimension(CoreR.dimen.crossword_cell_text_size)
        )

        progressView.gravity = Gravity.CENTER
        progressView.includeFontPadding = false
        progressView.measure(
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
        )
        return progressView
    }


    /**
     * Shows [answer] in the shared cell, then bounces the cells ring by ring
     * outward from it and finally notifies the listener.
     */
    fun revealAnswer(answer: String, scope: CoroutineScope) {
        // Requires a crossing from setWords; otherwise no view has this id.
        val view = findViewById<TextView>(R.id.idFourth)

        view.background = resources.getDrawable(R.drawable.drawableThird, null)

        // circleNum is the largest distance from the crossing to a grid edge, taken as the maximum
        // of the four values. With indices 0 to 3 it is 2 or 3; for example crossRow=1 and
        // crossCol=2 give max(2,1,1,2)=2.
        view.text = answer
        // number of rings needed to reach the farthest cell from the crossing
        val circleNum = listOf(
            crossCol - 0,
            kotlin.math.abs(crossCol - (4 - 1)),
            crossRow - 0,
            kotlin.math.abs(crossRow - (4 - 1))
        ).sortedDescending()[0]

        // Ring r starts about 150·r ms after launch, so each 300 ms bounce overlaps the next
        // ring's.
        scope.launch {

            for (ring in 0..circleNum) {
                val views = mutableListOf<View>()
                // Ring 0 is the overlay alone; each later ring is up to four cells, one on each
                // side of the crossing along both words.
                if (ring == 0) {
                    views.add(findViewById<View>(R.id.idFourth))
                } else {
                    // The safe calls skip any ring index where no cell was found, such as the
                    // crossing itself or a position past the end of a word.
                    findViewById<View>(
                        resources.getIdentifier(
                            Strings.decode("", "") + (crossRow - ring),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )?.apply {
                        views.add(this)
                    }
                    findViewById<View>(
                        resources.getIdentifier(
                            Strings.decode("", "") + (crossRow + ring),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )?.apply {
                        views.add(this)
                    }
                    findViewById<View>(
                        resources.getIdentifier(
                            Strings.decode("", "") + (crossCol - ring),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )?.apply {
                        views.add(this)
                    }
                    findViewById<View>(
                        resources.getIdentifier(
                            Strings.decode("", "") + (crossCol + ring),
                            Strings.decode("", ""),
                            context.packageName
                        )
                    )?.apply {
                        views.add(this)
                    }
                }
                views.forEach {
                    val cell = it
                    // Each cell keeps the answered background; the scale goes 1 to 1.2 to 1 over
                    // 300 ms.
                    it.background = resources.getDrawable(R.drawable.drawableThird, null)
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener {
                            cell.scaleX = animatedValue as Float
                            cell.scaleY = animatedValue as Float
                        }
                        start()
                    }
                }
                // Spaces the rings 150 ms apart; the loop's total wait is 150·(circleNum+1) ms.
                delay(150)
            }
            // Launched on scope as a sibling once the loop ends. For circleNum=2 the listener
            // fires about 450+300=750 ms after the coroutine starts; for 3, about 600+600=1200 ms.
            scope.launch {
                delay((circleNum - 1) * 300L)
                answerAnimEndListener?.onAnimationEnd2()
            }
        }

    }

    /**
     * Single callback that fires once revealAnswer's timed wait ends.
     */
    interface OnAnswerAnimEndListener {
        fun onAnimationEnd2()
    }

    fun playCorrectAnimation() {
        // Runs the ViewAnimations animator on the overlay, which must exist.
        ViewAnimations.createCorrectAnimator(findViewById(R.id.idFourth)).start()
    }

    /**
     * Nullable; revealAnswer skips the callback when none is set.
     */
    private var answerAnimEndListener: OnAnswerAnimEndListener? = null

    fun setAnswerAnimEndListener(onAnswerRightAnimEndListener: OnAnswerAnimEndListener) {
        answerAnimEndListener = onAnswerRightAnimEndListener
    }

    /**
     * Places word1 cells across the crossing row, word0 cells down the crossing column, then the
     * overlay at their crossing. Each cell's offset is its index times (cellSize + cellSpacing),
     * truncated to whole pixels.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (col in 0 until 4) {
            val idName = Strings.decode("", "") + col
            val id = resources.getIdentifier(idName, Strings.decode("", ""), context.packageName)
            val child = findViewById<View>(id) ?: continue

            // Example: cellSize 40 and cellSpacing 4 put col 2 at left 2·44=88, spanning 88 to
            // 128.
            val cellLeft = col * (cellSize + cellSpacing)
            val cellTop = crossRow * (cellSize + cellSpacing)

            child.layout(
                cellLeft.toInt(),
                cellTop.toInt(),
                (cellLeft + cellSize).toInt(),
                (cellTop + cellSize).toInt()
            )
        }

        // Same step as above with the axes swapped, for word0's cells.
        for (row in 0 until 4) {
            val idName = Strings.decode("", "") + row
            val id = resources.getIdentifier(idName, Strings.decode("", ""), context.packageName)
            val child = findViewById<View>(id) ?: continue

            val cellLeft = crossCol * (cellSize + cellSpacing)
            val cellTop = row * (cellSize + cellSpacing)

            child.layout(
                cellLeft.toInt(),
                cellTop.toInt(),
                (cellLeft + cellSize).toInt(),
                (cellTop + cellSize).toInt()
            )
        }

        // Missing when the words share no letter, and then skipped.
        val progressView = findViewById<View>(R.id.idFourth)
        if (progressView != null) {
            val cellLeft = crossCol * (cellSize + cellSpacing)
            val cellTop = crossRow * (cellSize + cellSpacing)

            progressView.layout(
                cellLeft.toInt(),
                cellTop.toInt(),
                (cellLeft + cellSize).toInt(),
                (cellTop + cellSize).toInt()
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fixed size for four cells and three gaps whatever the parent's specs; 40 and 4 give
        // 4·40+3·4=172 px.
        val w = (4 * cellSize + 3 * cellSpacing).toInt()
        val h = (4 * cellSize + 3 * cellSpacing).toInt()
        setMeasuredDimension(w, h)
    }
}
