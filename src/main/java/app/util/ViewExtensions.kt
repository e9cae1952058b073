/*
 * Each View extension hands its call, null receiver included, to the app.util2 extension of the
 * same name.
 */
package app.util

import android.view.View
import app.util2.setGone as util2SetGone
import app.util2.setInvisible as util2SetInvisible
import app.util2.setVisible as util2SetVisible

fun View?.setVisible() = util2SetVisible()

fun View?.setInvisible() = util2SetInvisible()

fun View?.setGone() = util2SetGone()
