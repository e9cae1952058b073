package permission

import app.launch.Launcher
import prefs.PrefsManager

/** The user's first-run agreement, the one runtime permission the splash asks for, and where this start came from. */
object PermissionManager {
    private const val KEY_PERMISSION_ASKED = "permission_asked"

    /** Where this start came from (a referrer, an ad key or a cold start). */
    var source: String? = null
        private set

    /** True once the user has agreed to the terms (the launcher's start flag). */
    fun isAgreed(): Boolean = !Launcher.shouldIdle()

    /** The permission is asked once, after the agreement. */
    fun needPermission(): Boolean = isAgreed() && !PrefsManager.get().getBoolean(KEY_PERMISSION_ASKED, false)

    fun onPermissionAnswered() {
        PrefsManager.get().putBoolean(KEY_PERMISSION_ASKED, true)
    }

    fun setSource(source: String?) {
        this.source = source
    }
}
