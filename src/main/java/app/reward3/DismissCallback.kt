/*
 * Closes the owning CheckInDialog when launched, ignoring the activity, even after its state was
 * saved.
 */
package app.reward3

import androidx.fragment.app.FragmentActivity
import app.base.ActivityLauncher

class DismissCallback(private val owner: CheckInDialog) : ActivityLauncher {
    override fun launch(activity: FragmentActivity) {
        owner.dismissAllowingStateLoss()
    }
}
