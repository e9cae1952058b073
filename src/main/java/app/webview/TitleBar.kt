package app.webview

import android.app.Activity
import android.view.View
import android.widget.TextView

/* The browser's title bar: a tap on it goes back; it shows the page's title. */

fun View.initTitle() = setOnClickListener { (context as? Activity)?.onBackPressed() }

fun View.updateTitle(title: String?) {
    (this as? TextView)?.text = title
}
