/*
 * Gives web page JavaScript a JSON string holding the current user id and a string resource, under
 * keys from Strings.process. Any exception while building it returns an empty string.
 */
package app.webpage

import android.webkit.JavascriptInterface
import app.provider.AppContextHolder
import app.core.AppGlobals
import app.session.UserSession
import app.strings.Strings
import com.b.w.mobile.ui.core.R
import org.json.JSONObject

class UserInfoBridge {
    /**
     * The annotation lets script in a WebView call this method once it is registered with
     * addJsInterface.
     */
    @JavascriptInterface
    fun getUserInfo(): String {
        return try {
            val jsonObject = JSONObject()
            val key = Strings.process("", "")
            // Runs before the user id is read.
            AppGlobals.getInstance().flush()
            jsonObject.put(key, UserSession.getUserId().toString())
            jsonObject.put(Strings.process("", ""), AppContextHolder.getInstanceLazy().requireContext().resources.getString(R.string.A536gg2Aggg))
            jsonObject.toString()
        } catch (e: Exception) {
            return ""
        }
    }
}
