/*
 * Converts AdConfig to and from org.json objects, taking every field's key from a
 * StringUtils.process call.
 */
package api.model

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

internal fun adConfigFromJson(json: String?): AdConfig? = try {
    // A null input is parsed as empty text, which JSONObject rejects, so it ends in the catch
    // below.
    json.orEmpty()
        .let(::JSONObject)
        .let { j ->
            AdConfig(
                duration = j.optInt(StringUtils.process("", "")),
                platformId = j.optInt(StringUtils.process("", "")),
                platformAppId = j.optString(StringUtils.process("", "")),
                platformAdId = j.optString(StringUtils.process("", ""))
            )
        }
} catch (_: JSONException) {
    // Only parse failures give null here; absent keys instead read as 0 from optInt and as empty
    // text from optString.
    null
}

@Throws(JSONException::class)
internal fun AdConfig.toJson() = JSONObject().apply {
    // With org.json, putting a null value removes the key, so a null platformAppId or platformAdId
    // is left out.
    put(StringUtils.process("", ""), duration)
    put(StringUtils.process("", ""), platformId)
    put(StringUtils.process("", ""), platformAppId)
    put(StringUtils.process("", ""), platformAdId)
}
