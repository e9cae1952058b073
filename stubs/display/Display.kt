// Stand-in for the ad SDK's extra display (an ad shown over the screen after a native ad, and a floating entry on
// some channels): not rebuilt here; it reports no display available and shows nothing.
package display

import android.app.Activity

class Display {
    fun isAvailable(activity: Activity): Boolean = false

    fun showAd(activity: Activity, slotId: Int) {}

    fun showFloatingEntry(activity: Activity?, slotId: Int) {}

    companion object {
        @JvmStatic
        val instance = Display()
    }
}
