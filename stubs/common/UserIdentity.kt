// Stand-in for the core SDK's user identity (part of the coresdk stand-in, see README).
package common

import android.content.Context
import java.util.UUID

/** The device id of this install (made once and kept), the user's consent and role as the SDK knows them. */
object UserIdentity {
    private const val PREFS = "core_sdk_identity"
    private var deviceId: String? = null

    /** The role that the maker's attribution server assigns; none is assigned here. */
    var role: String? = null

    /** Set once the user has agreed to the privacy terms. */
    var consent = false

    fun load(context: Context) {
        if (deviceId != null) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        deviceId = prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    @JvmStatic
    fun getDeviceId(): String = deviceId ?: ""

    @JvmStatic
    fun hasConsent(): Boolean = consent
}
