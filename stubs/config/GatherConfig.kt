// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package config

object SwitchHolder {
    @JvmField
    var enabled: Boolean = false
}
