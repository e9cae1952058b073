/*
 * Reads the screen size from the context's display metrics and the system-bar heights from the
 * platform's own dimension resources, all in pixels. Several public names return the same screen
 * width.
 */
package app.display

import android.annotation.SuppressLint
import android.content.Context

/**
 * Sizes of the screen and of the system bars, in pixels.
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    @JvmStatic
    fun getWidth(context: Context): Int = getScreenWidth(context)

    /**
     * Despite its name, this returns only the screen width in pixels.
     */
    @JvmStatic
    fun getScreenInfo(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = dimension(context, "status_bar_height")

    @JvmStatic
    fun getNavBarHeight(context: Context): Int = dimension(context, "navigation_bar_height")

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun dimension(context: Context, name: String): Int {
        // Looks up a framework dimen by name. getIdentifier gives 0 for an unknown name, and then
        // 0 is returned instead of a size.
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
