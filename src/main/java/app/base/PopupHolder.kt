/*
 * Inflates the layout without a parent and wraps it in a PopupWindow. Callers show the window at a
 * position and dismiss it.
 */
package app.base

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/** A PopupWindow of the given size showing the layout [layoutRes]. */
class PopupHolder(context: Context, width: Int, height: Int, layoutRes: Int) {

    val rootView: View? = LayoutInflater.from(context).inflate(layoutRes, null)

    val window: PopupWindow? = PopupWindow(rootView, width, height)

    fun showAtLocation(parent: View, x: Int, y: Int) {
        // With NO_GRAVITY, x and y are offsets from the top-left of the parent's window.
        window?.showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
    }

    fun dismiss() {
        window?.dismiss()
    }
}
