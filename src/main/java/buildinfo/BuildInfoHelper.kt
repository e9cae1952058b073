package buildinfo

import android.content.pm.ApplicationInfo
import android.os.Build
import app.provider.AppContextHolder

/** What the installed build says of itself. */
object BuildInfoHelper {
    /** True for a build signed for release (not debuggable). */
    fun isReleaseKey(): Boolean {
        val context = AppContextHolder.context ?: return false
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
    }

    /** When this build was installed or last updated. */
    fun getTimestamp(): Long {
        val context = AppContextHolder.context ?: return 0L
        return context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
    }

    /** The build flavor; builds made here have none. */
    fun getFlavor(): String? = null

    fun deviceInfo(): String = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT
}
