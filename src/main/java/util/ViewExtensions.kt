/*
 * Adds visibility extensions on nullable views. visible and setVisible both call app.util2's
 * setVisible, and invisible calls its setInvisible.
 */
package util

import android.view.View
import app.util2.setInvisible as util2SetInvisible
import app.util2.setVisible as util2SetVisible

fun View?.visible() = util2SetVisible()

fun View?.setVisible() = util2SetVisible()

fun View?.invisible() = util2SetInvisible()
