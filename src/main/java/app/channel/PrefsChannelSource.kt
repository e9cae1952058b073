/*
 * Channel source that caches its value in memory and in shared preferences, and on a miss asks a
 * content provider. The reply bundle holds a JSON string whose integer state chooses which field
 * is read, and the result is written back to preferences. Exceptions in the remote step are logged
 * and leave the result null.
 */
package app.channel

import strings.Strings
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import org.json.JSONObject

class PrefsChannelSource : ChannelSource {
    override fun getPlatform(): ChannelPlatform = ChannelPlatform.PrefsPlatform

    /**
     * Once non-null, even when empty, this value is returned without reading preferences or the
     * provider again.
     */
    var cachedChannel: String? = null

    /**
     * Resolved once on first use; if no context is set at that point, it stays null for this
     * object's lifetime.
     */
    private val prefsLazy by lazy {
        ChannelManager.getAppContext()?.getSharedPreferences(
            Strings.plain("", ""), Context.MODE_PRIVATE
        )
    }

    fun getPrefs() = prefsLazy

    override fun get(): String? {
        if (cachedChannel == null) {
            //本地缓存
            cachedChannel = getPrefs()?.getString(Strings.plain("", ""), null)
        }
        if (cachedChannel == null) {
            //远程获取
            try {
                var queryArgs = Bundle()
                queryArgs.putString(
                    Strings.plain("", ""),
                    ChannelManager.getAppContext()?.packageName
                )
                val bundle = ChannelManager.getAppContext()?.contentResolver?.call(
                    Uri.parse(Strings.plain("", "")), Strings.plain(
                        "", ""
                    ), null, queryArgs
                )
                if (bundle != null) {
                    val jsonStr = bundle.getString(Strings.plain("", ""))
                    Log.i(Strings.plain("", ""),Strings.plain("", "")+ jsonStr)
                    // optString gives an empty string for a missing field, and that empty value is
                    // cached and stored, so it is not queried again.
                    cachedChannel = jsonStr?.let {
                        val jsonObject = JSONObject(jsonStr)
                        val state = jsonObject.optInt(Strings.plain("", ""))
                        if (state == 0) {
                            jsonObject.optString(Strings.plain("", ""))
                        } else {
                            jsonObject.optString(Strings.plain("", ""))
                        }
                    }
                    cachedChannel?.let { getPrefs()?.edit()?.putString(Strings.plain("", ""), it)?.apply() }
                }

            } catch (e: Exception) {
                Log.e(Strings.plain("", ""), Strings.plain("", "")+e)
            }
        }
        return cachedChannel
    }
}
