/*
 * Converts ad results and their content between JSON text and the data classes, with parseResult
 * delegating the nested object to parseMeta and AdResult.toJson nesting AdContent.toJson the same
 * way; parsing returns null instead of throwing on malformed JSON.
 */
package app.reward3

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 解析数据实体
 */
fun parseMeta(json: String?): AdContent? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so null input also ends
        // in the null result below.
        json.orEmpty().run {
            JSONObject(this).run { AdContent("${optString(StringUtils.decode("", ""))}") }
        }
    } catch (e: JSONException) {
        null
    }
}

fun parseResult(json: String?): AdResult? {
    return try {
        json.orEmpty().run {
            JSONObject(this).run {
                AdResult(
                    optInt(StringUtils.decode("", "")),
                    optString(StringUtils.decode("", "")),
                    // a missing nested object yields no content instead of a crash
                    parseMeta(optJSONObject(StringUtils.decode("", ""))?.toString())
                )
            }
        }
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun AdContent.toJson() = JSONObject().apply {
    put(StringUtils.decode("", ""), this@toJson.content)
}

@Throws(JSONException::class)
fun AdResult.toJson() = JSONObject().apply {
    put(StringUtils.decode("", ""), this@toJson.code)
    put(StringUtils.decode("", ""), this@toJson.message)
    // With no content, a null value goes to put, so the key is left out rather than written as
    // null.
    put(StringUtils.decode("", ""), this@toJson.data?.toJson())
}
