/*
 * Maps the five fields of AdConfig to and from a flat JSON object.
 */
package app.ads.config

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds a new JSONObject on every access.
 */
val AdConfig.json: JSONObject
    get() = JSONObject().apply {
        put(StringUtils.process("", ""), id)
        put(StringUtils.process("", ""), name)
        put(StringUtils.process("", ""), url)
        put(StringUtils.process("", ""), timeout)
        put(StringUtils.process("", ""), retryCount)
    }

/**
 * Absent fields become 0 or an empty string through optInt and optString, and null or malformed
 * input returns null.
 */
fun adConfigFromJson(json: String?): AdConfig? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        AdConfig(
            id = jsonObject.optInt(StringUtils.process("", "")),
            name = jsonObject.optString(StringUtils.process("", "")),
            url = jsonObject.optString(StringUtils.process("", "")),
            timeout = jsonObject.optInt(StringUtils.process("", "")),
            retryCount = jsonObject.optInt(StringUtils.process("", ""))
        )
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}
