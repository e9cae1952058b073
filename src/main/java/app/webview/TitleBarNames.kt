package app.webview

import android.view.View

/* The title bar's calls (TitleBar.kt) under the names the other web screens and the About screen give them. */

fun View.setup() = initTitle()

fun View.init() = initTitle()

fun View.setTitle(title: String?) = updateTitle(title)
