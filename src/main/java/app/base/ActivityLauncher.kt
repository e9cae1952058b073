package app.base

import androidx.fragment.app.FragmentActivity

interface ActivityLauncher {
    fun launch(activity: FragmentActivity)
}
