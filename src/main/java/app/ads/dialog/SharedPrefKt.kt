/*
 * Stores an on/off flag in Prefs under prefKey, on until disable() runs.
 */
package app.ads.dialog

import PrefsManager.Prefs
import ZenmeTix.StringUtils

@JvmField
val prefKey = StringUtils.decode("", "")

fun isEnabled(): Boolean {
    return Prefs.getInstance().getBoolean(prefKey, true)
}

fun disable() {
    Prefs.getInstance().putBoolean(prefKey, false)
}
