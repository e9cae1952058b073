package app.ui

import android.app.Activity
import app.window.WindowUtils

/** Lays the screen under a transparent status bar, with dark ([light] false) or light icons. */
fun Activity.immerseStatusBar(light: Boolean) = WindowUtils.setFullScreen(this, light)
