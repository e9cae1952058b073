/*
 * Keeps alert preferences in the shared Prefs instance under keys built once from
 * StringUtils.process. The three toggles can only be switched off here and read as enabled until
 * then.
 */
package app.ads.dialog

import ZenmeTix.StringUtils
import PrefsManager.Prefs

object AlertSettings {

    /**
     * JvmField exposes each key to Java callers as a plain static field.
     */
    @JvmField
    val KEY_SOUND = StringUtils.process("", "")
    @JvmField
    val KEY_VIBRATION = StringUtils.process("", "")
    @JvmField
    val KEY_NOTIFICATION = StringUtils.process("", "")
    @JvmField
    val KEY_DISPLAY_MODE = StringUtils.process("", "")

    fun disableSound() {
        Prefs.instance().putBoolean(KEY_SOUND, false)
    }

    fun disableVibration() {
        Prefs.instance().putBoolean(KEY_VIBRATION, false)
    }

    fun disableNotification() {
        Prefs.instance().putBoolean(KEY_NOTIFICATION, false)
    }

    fun isSoundEnabled(): Boolean {
        return Prefs.instance().getBoolean(KEY_SOUND, true)
    }

    fun isVibrationEnabled(): Boolean {
        return Prefs.instance().getBoolean(KEY_VIBRATION, true)
    }

    fun isNotificationEnabled(): Boolean {
        return Prefs.instance().getBoolean(KEY_NOTIFICATION, true)
    }

    /**
     * Stores any integer as given; getDisplayMode returns 1 until this is called.
     */
    fun setDisplayMode(style: Int) {
        Prefs.instance().putInt(KEY_DISPLAY_MODE, style)
    }

    fun getDisplayMode(): Int {
        return Prefs.instance().getInt(KEY_DISPLAY_MODE, 1)
    }

}
