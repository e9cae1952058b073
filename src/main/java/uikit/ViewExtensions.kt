/*
 * setVisible forwards a nullable View to app.util2's setVisible extension.
 */
package uikit

import android.view.View
import app.util2.setVisible as util2SetVisible

fun View?.setVisible() = util2SetVisible()
