/*
 * Builds the Common protobuf message from the app's package name and version and from the device's
 * Android ID, OS release, brand and model. Each call reads these values again and builds a new
 * message. The six one-line functions at the end are other names for build.
 */
package app.request

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import androidx.core.app.proto.CommonOuterClass.Common
import app.provider.AppContextHolder

/** The common params of every request: the app's package and version, and the device. */
object CommonParams {
    /**
     * Gives Java callers CommonParams.getInstance(), which returns this same object.
     */
    @JvmStatic
    val instance: CommonParams get() = this

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun build(): Common {
        val context = AppContextHolder.instance.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // Each nullable value falls back to an empty string, because protobuf builder setters
        // reject null.
        return Common.newBuilder()
            .setPkg(context.packageName)
            .setVersionCode(info.versionCode)
            .setVersionName(info.versionName ?: "")
            .setDeviceId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .setOsVersion(Build.VERSION.RELEASE ?: "")
            .setBrand(Build.BRAND ?: "")
            .setModel(Build.MODEL ?: "")
            .build()
    }

    @JvmStatic fun common(): Common = build()
    @JvmStatic fun commonParams(): Common = build()
    @JvmStatic fun create(): Common = build()
    @JvmStatic fun commonRequest(): Common = build()
    @JvmStatic fun commonInfo(): Common = build()
    @JvmStatic fun getCommon(): Common = build()
}
