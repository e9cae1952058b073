/*
 * Wraps this package's visibility, strikethrough, focus-flow and rotation extensions in a
 * Java-static object with several alias names. It adds bounce, removal and dp helpers of its own.
 * Null views are passed on to the extensions unchanged.
 */
package app.util2

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.Flow

/**
 * View helpers for callers that use them as members rather than as the extensions in this package.
 */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View?) = view.setVisible()

    @JvmStatic
    fun setInvisible(view: View?) = view.setInvisible()

    /**
     * setHidden maps to setInvisible, while gone and hide below map to setGone.
     */
    @JvmStatic
    fun setHidden(view: View?) = view.setInvisible()

    @JvmStatic
    fun setGone(view: View?) = view.setGone()

    @JvmStatic
    fun gone(view: View?) = view.setGone()

    @JvmStatic
    fun hide(view: View?) = view.setGone()

    /**
     * A null view, or one whose parent is not a ViewGroup, is left as it is.
     */
    @JvmStatic
    fun removeView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density + 0.5f

    @JvmStatic
    fun applyStrikethrough(textView: TextView) = textView.applyStrikethrough()

    @JvmStatic
    fun flowWindowFocus(view: View): Flow<Boolean> = view.windowFocusFlow

    @JvmStatic
    fun rotateIcon(view: View) = view.createRotationAnimator().start()

    @JvmStatic
    fun animateBounce(view: View) {
        // Rises by a quarter of its height and back in 600 ms: a 200 px tall view goes up 50 px. A
        // view not yet laid out has height 0 and does not move.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -view.height / 4f, 0f).setDuration(600).start()
    }
}

/**
 * More names for the same object; each of them resolves to ViewUtils.
 */
typealias ViewHelper = ViewUtils
typealias UiUtils = ViewUtils

/** Where the "copied" message of [AppUtils.copyToClipboard] comes from. */
object ClipboardCopied

typealias Views = ViewUtils

/**
 * Short forms that forward to the setVisible and setGone extensions.
 */
fun View?.visible() = setVisible()

fun View?.gone() = setGone()

// The same helpers called as plain functions
fun setVisible(view: View?) = view.setVisible()

fun setInvisible(view: View?) = view.setInvisible()

fun setGone(view: View?) = view.setGone()
