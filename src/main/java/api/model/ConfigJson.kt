/*
 * Maps DeepLinkData to and from org.json objects, reading and writing five fields with keys from
 * StringUtils.process.
 */
package api.model

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

internal fun deepLinkDataFromJson(json: String?): DeepLinkData? = try {
    // Null or non-object text fails in the JSONObject constructor and returns null instead of a
    // partly filled record.
    json.orEmpty()
        .let(::JSONObject)
        .let { j ->
            DeepLinkData(
                deepLink = j.optString(StringUtils.process("", "")),
                coverUrl = j.optString(StringUtils.process("", "")),
                linkUrl = j.optString(StringUtils.process("", "")),
                channel = j.optString(StringUtils.process("", "")),
                taskId = j.optString(StringUtils.process("", ""))
            )
        }
} catch (_: JSONException) {
    null
}

@Throws(JSONException::class)
internal fun DeepLinkData.toJson() = JSONObject().apply {
    put(StringUtils.process("", ""), deepLink)
    put(StringUtils.process("", ""), coverUrl)
    put(StringUtils.process("", ""), linkUrl)
    put(StringUtils.process("", ""), channel)
    put(StringUtils.process("", ""), taskId)
}
