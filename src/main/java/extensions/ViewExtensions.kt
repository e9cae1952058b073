/*
 * Adds visible() to a nullable View, forwarding to app.util2's setVisible under an import alias.
 */
package extensions

import android.view.View
import app.util2.setVisible as util2SetVisible

fun View?.visible() = util2SetVisible()
