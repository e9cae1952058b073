// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package config

import android.app.Application

object AppHolder {
    @JvmStatic
    var application: Application? = null
}

object SwitchHolder {
    @JvmField
    var enabled: Boolean = false
}
