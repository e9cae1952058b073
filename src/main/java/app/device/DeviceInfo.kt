package app.device

import android.provider.Settings
import app.provider.AppContextHolder

/** This device's identity as the signed POSTs send it: the Android id. */
object DeviceInfo {
    @JvmStatic
    fun getToken(): String? =
        AppContextHolder.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
}
