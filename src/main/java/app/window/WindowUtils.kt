/*
 * Sets flags and system UI visibility bits on an activity's window. setFullScreen and
 * setStatusBarColor both end in setLightStatusBar, which toggles only the light-status-bar bit and
 * keeps the others. The one-line methods at the end forward to these under other names.
 * updateStatusBar is the only one that fixes light at true.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import app.display.DisplayUtils

/**
 * Status bar and window settings of an activity. The full-screen forms draw the page under a transparent
 * status bar; `light` asks for dark status-bar icons (for light pages).
 */
@Suppress("DEPRECATION")
object WindowUtils {

    @JvmStatic
    fun setFullScreen(activity: Activity, light: Boolean) {
        val window = activity.window
        // statusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The window applies statusBarColor only when it draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // ORs in the layout flags so existing bits, such as the light status bar, survive. Content
        // is then laid out under the status bar, so pages pad their own top, for example with
        // getStatusBarHeight.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Runs last so it works on the visibility value just written.
        setLightStatusBar(activity, light)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light bit: with visibility 0x2100 and light false, the result is
            // 0x0100.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, light: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
        setLightStatusBar(activity, light)
    }

    /**
     * Replaces the colour's alpha: 0xFF3D7BFF with alpha 128 becomes 0x803D7BFF, and red, green
     * and blue are kept.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, alpha: Int, light: Boolean) =
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), light)

    @JvmStatic
    fun setKeepScreenOn(activity: Activity, on: Boolean) {
        // The screen is kept on only while the flag is set; clearing it hands control back to the
        // system timeout.
        if (on) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    @JvmStatic
    fun setOrientationLocked(activity: Activity, locked: Boolean) {
        // Unlocking sets UNSPECIFIED, which lets the system choose, rather than restoring an
        // orientation declared elsewhere.
        activity.requestedOrientation =
            if (locked) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Delegates to DisplayUtils; statusBarHeight below makes the same call.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = DisplayUtils.getStatusBarHeight(context)

    // The other names that callers give the same settings
    @JvmStatic fun applyImmersive(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun applyWindowStyle(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun configure(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun exitFullScreen(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setImmersive(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setBarColor(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setTransparentStatus(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setStatusBarTransparent(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setupWindow(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setWindowFlag(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setVisible(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    @JvmStatic fun setStatusBarLight(activity: Activity, light: Boolean) = setLightStatusBar(activity, light)
    @JvmStatic fun toggle(activity: Activity, light: Boolean) = setFullScreen(activity, light)
    /**
     * darkFont true sets the light-status-bar bit, which gives dark icons.
     */
    @JvmStatic fun setStatusBarDarkFont(activity: Activity, darkFont: Boolean) = setLightStatusBar(activity, darkFont)
    @JvmStatic fun setStatusBar(activity: Activity, color: Int, light: Boolean) = setStatusBarColor(activity, color, light)
    @JvmStatic fun setStatusBarAppearance(activity: Activity, color: Int, light: Boolean) = setStatusBarColor(activity, color, light)
    @JvmStatic fun setStatusBarStyle(activity: Activity, color: Int, light: Boolean) = setStatusBarColor(activity, color, light)
    /**
     * Always asks for dark icons by passing light as true.
     */
    @JvmStatic fun updateStatusBar(activity: Activity, color: Int) = setStatusBarColor(activity, color, true)
    @JvmStatic fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)
}
