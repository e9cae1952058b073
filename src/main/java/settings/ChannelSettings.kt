package settings

import android.content.Context
import android.content.pm.PackageManager
import strings.Strings

/** The channel that the build writes into the manifest's application meta-data, if any. */
object ChannelSettings {
    fun getChannelSettings(context: Context?): String? {
        context ?: return null
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString(Strings.plain("", ""))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
