/*
 * Functional interface handing a FragmentActivity to a single launch action.
 */
package app.base

import androidx.fragment.app.FragmentActivity

fun interface ActivityLauncher {
    fun launch(activity: FragmentActivity)
}
