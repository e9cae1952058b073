// Stand-in for the ad SDK's global settings: keeps the bidding network name that the app sets.
package adsettings

object AdSettings {
    @JvmStatic
    var networkName: String = ""
}
