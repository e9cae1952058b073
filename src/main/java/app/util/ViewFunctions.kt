/*
 * Plain-function forms of the app.util2 visibility extensions, for callers that pass the view,
 * possibly null, as an argument.
 */
package app.util

import android.view.View
import app.util2.setGone as util2SetGone
import app.util2.setInvisible as util2SetInvisible
import app.util2.setVisible as util2SetVisible

fun setVisible(view: View?) = view.util2SetVisible()

fun setInvisible(view: View?) = view.util2SetInvisible()

fun setGone(view: View?) = view.util2SetGone()
