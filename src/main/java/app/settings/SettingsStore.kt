/*
 * Stores three on/off switches as booleans in the shared Prefs instance, each under its own key
 * built by Strings.process. Every getter defaults to true when nothing is stored, so all switches
 * read as on until first set. Setters write straight through with no caching here.
 */
package app.settings

import PrefsManager.Prefs
import app.strings.Strings

object SettingsStore {
    @JvmField
    val notificationKey = Strings.process("", "")
    @JvmField
    val bulletScreensKey = Strings.process("", "")
    @JvmField
    val vibrateKey = Strings.process("", "")

    fun getBulletScreensSwitch(): Boolean {
        return Prefs.getInstance().getBoolean(bulletScreensKey, true)
    }

    fun getNotificationSwitch(): Boolean {
        return Prefs.getInstance().getBoolean(notificationKey, true)
    }

    fun getVibrateSwitch(): Boolean {
        return Prefs.getInstance().getBoolean(vibrateKey, true)
    }

    fun setBulletScreensSwitch(bulletScreensSwitch: Boolean) {
        Prefs.getInstance().putBoolean(bulletScreensKey, bulletScreensSwitch)
    }

    fun setNotificationSwitch(notificationSwitch: Boolean) {
        Prefs.getInstance().putBoolean(notificationKey, notificationSwitch)
    }

    fun setVibrateSwitch(vibrateSwitch: Boolean) {
        Prefs.getInstance().putBoolean(vibrateKey, vibrateSwitch)
    }
}
