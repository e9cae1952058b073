/*
 * Extension helpers that read a string value from this app's manifest meta-data, and that swap in
 * a fallback for a null or empty string.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

fun Context?.getMetaData(key: String?): String? {
    if (this != null && !TextUtils.isEmpty(key)) {
        try {
            val appInfo = this.packageManager?.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
            val  value = appInfo?.metaData?.getString(key)
            return value
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    return null
}

fun String?.orDefault(defaultValue: String): String =
    if (this.isNullOrEmpty()) defaultValue else this
