/*
 * setTransparent forwards the activity and light flag to WindowUtils.setStatusBarTransparent.
 */
package statusbar

object StatusBarUtils {
    @JvmStatic
    fun setTransparent(activity: android.app.Activity, light: Boolean) = app.window.WindowUtils.setStatusBarTransparent(activity, light)
}
